/*
 * Stores one contact row per user uin and keeps related tables in step with it. A sync replaces
 * each listed contact by deleting its old row and inserting a fresh one. Along the way it forwards
 * relation changes to the recommendation and chat handlers and like records to LikeCache.
 * Single-contact lookups, updates and removals go through findContact's query on the uin property,
 * and they do nothing or return null, false or 0 when the database is closed.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.contact.RelationCodeMapper;
import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.ContactDao;
import com.dorratec.db.generated.Message2;
import com.dorratec.main.AppContext;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.Record2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactHandler extends BaseDaoHandler {

    @Override
    public void createTable(SQLiteDatabase sqLiteDatabase) {
        ContactDao.createTable(sqLiteDatabase, true);
    }

    public ContactDao getDao() {
        return getDaoSession().getContactDao();
    }

    public static ContactHandler getInstance() {
        return (ContactHandler) BaseDatabase.getHandler((byte) 3);
    }

    public boolean syncContacts(List<Record2> contacts) {
        boolean success;
        // Returns false without writing when the database is closed or the list is null or empty.
        if (!isDatabaseReady(true) || contacts == null || contacts.isEmpty()) {
            return false;
        }

        ContactDao dao = getDao();

        List<Message2> addContacts = new ArrayList<Message2>();
        List<Message2> delContacts = new ArrayList<Message2>();
        ArrayList<Record2> likeContacts = new ArrayList<Record2>();

        for (Record2 recorder : contacts) {
            //将联系人放入集合中，准备向数据库中存储
            Message2 olderContact = findContact(String.valueOf(recorder.getHeader().getRank()));
            // Old rows are collected for one batched delete before the batched insert, so each
            // listed uin ends with its fresh row when both writes succeed.
            if (olderContact != null) {
                delContacts.add(olderContact);
            }
            // Sequence 20 sets contact type 8 and sequence 11 sets type 5. setContactType writes
            // to the old row, which is then replaced, and it also updates the recommendation
            // status for the uin.
            if (recorder.getSequence() == 20) {
                setContactType(String.valueOf(recorder.getHeader().getRank()), 8);
            } else if (recorder.getSequence() == 11) {
                setContactType(String.valueOf(recorder.getHeader().getRank()), 5);
            }
            // Sequences 10 and 32 are passed on unchanged as the chat message status for that uin.
            if (recorder.getSequence() == 10 || recorder.getSequence() == 32) {
                ChatDaoHelper.getInstance().updateMessageStatus(String.valueOf(recorder.getHeader().getRank()), recorder.getSequence());
            }
            addContacts.add(toEntity(recorder));
            // save likeContacts
            if (recorder.getLimit() == 1 && recorder.getSequence() == 1) {
                // Only records with limit 1 and sequence 1 are saved as likes.
                likeContacts.add(recorder);
            }
        }

        // delete for update new recent contacts info
        if (!delContacts.isEmpty()) {
            // A failed delete is ignored and the insert still runs.
            try {
                dao.deleteInTx(delContacts);
            } catch (Exception ignored) {
            }
        }
        // insert new contacts
        if (!addContacts.isEmpty()) {
            try {
                // If the insert fails, false is returned before the likes are saved.
                dao.insertInTx(addContacts);
            } catch (Exception e) {
                success = false;
                return success;
            }
        }

        // 保存点赞
        LikeCache.getInstance().saveLikes(likeContacts);

        success = true;
        return success;
    }

    private Message2 toEntity(Record2 recorder) {
        // Builds a fresh contact from a sync record. The name holds the header rank as a string,
        // the same key findContact is given.
        Message2 contact = new Message2();
        contact.setName(String.valueOf(recorder.getHeader().getRank()));
        contact.setStatus(RelationCodeMapper.toServerType(recorder.getSequence()));
        try {
            if (recorder.getBody() != null) {
                contact.setDescription(recorder.getBody().getTitle());
                contact.setUrl(recorder.getBody().getBody());
                contact.setPayloadMessage(recorder.getBody());
            }
            contact.setExtraMessage(recorder.getHeader());
        } catch (OutOfMemoryError e) {
            AppContext.getInstance().handleOutOfMemory(e);
        }
        // Offset is in seconds, so 1500 becomes a date 1,500,000 ms after the epoch.
        contact.setCreatedDate(new Date(recorder.getOffset() * 1000L));
        return contact;
    }

    /**
     * 更新某一用户的联系人信息
     */
    public Message2 saveContact(Notice3 response, String uin) {
        // Updates the first stored contact for the uin or inserts a new one. Returns null when the
        // database is closed or the write fails.
        Message2 newContact;
        if (!isDatabaseReady(true)) {
            newContact = null;
        } else {
            ContactDao dao = getDao();
            List<Message2> sourceContact = dao.queryBuilder()
                    .where(ContactDao.Properties.Uin.eq(uin))
                    .build()
                    .list();

            if (sourceContact != null && !sourceContact.isEmpty()) {
                newContact = sourceContact.get(0);
                fillEntity(response, uin, newContact);
                try {
                    dao.update(newContact);
                } catch (Exception e) {
                    newContact = null;
                }
            } else {
                newContact = new Message2();
                fillEntity(response, uin, newContact);
                try {
                    dao.insert(newContact);
                } catch (Exception e) {
                    newContact = null;
                }
            }
        }
        return newContact;
    }

    private void fillEntity(Notice3 response, String uin, Message2 contact) {
        contact.setDescription(response.getTitle());
        contact.setUrl(response.getBody());
        try {
            contact.setPayloadMessage(response);
        } catch (OutOfMemoryError outOfMemoryError) {
            AppContext.getInstance().handleOutOfMemory(outOfMemoryError);
        }
        contact.setName(uin);
    }

    /**
     * 删除该联系人相关的推荐、点赞及聊天数据
     * Removes the recommendation, like and chat data related to the contact
     */
    public void removeContact(String uin) {
        // Leaves the contact row itself in place. An empty uin or a closed database does nothing.
        if (isDatabaseReady(true) && !TextUtils.isEmpty(uin)) {
            RecommendDaoHelper.getInstance().deleteByUin(uin);
            LikeCache.getInstance().removeLike(uin);
            ChatDaoHelper.getInstance().deleteGroupById(uin);
        }
    }

    public Notice3 getContactInfo(String uin) {
        // Null when no contact is found, including when the database is closed.
        Message2 contact = findContact(uin);
        return contact == null ? null : contact.getPayloadMessage();
    }

    public void setContactType(String uin, int contactType) {
        if (!isDatabaseReady(true)) {
            return;
        }
        ContactDao dao = getDao();
        Message2 tempContact = findContact(uin);
        // Only an existing contact is changed. A failed update is ignored, and the recommendation
        // status is still set.
        if (tempContact != null) {
            tempContact.setStatus(Integer.valueOf(contactType));
            try {
                dao.update(tempContact);
            } catch (Exception e) {
            }
            RecommendDaoHelper.getInstance().updateStatusByUin(uin, contactType);
        }
    }

    public Message2 findContact(String uin) {
        Message2 res = null;
        if (isDatabaseReady(true)) {
            // Only the first match for the uin is used.
            List<Message2> contacts = getDao().queryBuilder()
                    .where(ContactDao.Properties.Uin.eq(uin))
                    .build()
                    .list();
            if (contacts != null && !contacts.isEmpty()) {
                res = contacts.get(0);
            }
        }
        return res;
    }

    /**
     * 0 when no contact exists, the database is closed or the contact has no date.
     */
    public long getLastActiveTime(String uin) {
        Message2 contactEntry = findContact(uin);
        if (contactEntry == null || contactEntry.getCreatedDate() == null)
            return 0;
        return contactEntry.getCreatedDate().getTime();
    }

    public boolean isSpecial(String uin) {
        boolean res = false;
        if (isDatabaseReady(true)) {
            Message2 contact = findContact(uin);
            if (contact != null && contact.getStatus() != null) {
                // Special means stored relation status 10; a missing contact or status gives
                // false.
                res = contact.getStatus().intValue() == 10;
            }
        }
        return res;
    }

    public void setContactStatus(String uin, int status) {
        if (isDatabaseReady(true)) {
            ContactDao dao = getDao();
            Message2 contact = findContact(uin);
            if (contact != null) {
                // The status is stored in count, separate from the relation status field.
                contact.setCount(status);
                try {
                    dao.update(contact);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public int getContactState(String uin) {
        Message2 contact = findContact(uin);
        // Reads the value that setContactStatus stores in count, or 0 when no contact is found.
        return contact == null ? 0 : contact.getCount();
    }
}
