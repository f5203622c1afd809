package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.contact.RelationCodeMapper;
import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ConversationDao;
import com.dorratec.db.generated.GroupDao;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.main.AppContext;
import com.dorratec.notification.NotificationHelper;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Attachment;
import com.lorlerex.network.proto.ContainerMessage;
import com.lorlerex.network.proto.CountRequest;
import com.lorlerex.network.proto.Payload;
import com.lorlerex.network.proto.Record2;
import com.lorlerex.util.CodecUtils;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the chats (GroupDao rows, one per user) and their messages (ConversationDao rows).
 * A message is filed under its chat id in title; its readState is the content type (1 text,
 * 2 image, 6 gift), its msgType the send state (0 sending, 1 sent, 2 failed, 3 upload cancelled),
 * its subType 1 for the signed-in user's own messages and its groupId the message time, newest
 * last.
 */
public class ChatDaoHelper extends BaseDaoHandler {

    /**
     * The name of the chat that stands for all temporary chats in the chat list.
     */
    private static final String TEMP_CHATS = String.valueOf(Integer.MAX_VALUE);

    public ChatDaoHelper() {
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Both use IF NOT EXISTS, so this also runs without error on a database that already has
        // the tables.
        ConversationDao.createTable(db, true);
        GroupDao.createTable(db, true);
    }

    public ConversationDao getConversationDao() {
        return getDaoSession().getConversationDao();
    }

    public GroupDao getGroupDao() {
        return getDaoSession().getGroupDao();
    }

    public static ChatDaoHelper getInstance() {
        // Handler slot 4 in BaseDatabase.
        return (ChatDaoHelper) BaseDatabase.getHandler((byte) 4);
    }

    private QueryBuilder<ChatMessageEntity> queryConversations(String chatId) {
        // title holds the chat id of each message.
        return getConversationDao().queryBuilder().where(ConversationDao.Properties.title.eq(chatId));
    }

    /**
     * All messages of the chat, oldest first; null when the database is not ready.
     */
    public List<ChatMessageEntity> getConversations(String chatId) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        return queryConversations(chatId).orderAsc(ConversationDao.Properties.localId).build().list();
    }

    /**
     * The newest messages of the chat, newest first.
     */
    public List<ChatMessageEntity> getRecentConversations(String chatId, int limit) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        return queryConversations(chatId).orderDesc(ConversationDao.Properties.localId).limit(limit).build().list();
    }

    /**
     * The page of messages older than the message with the given id, newest first.
     */
    public List<ChatMessageEntity> getConversationsBefore(String chatId, long messageId, int limit) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        // lt excludes the given message. Pass the oldest id of the current page to get the next
        // older page.
        return queryConversations(chatId).where(ConversationDao.Properties.localId.lt(messageId))
                .orderDesc(ConversationDao.Properties.localId).limit(limit).build().list();
    }

    /**
     * The message with the given id and every newer one, newest first.
     */
    public List<ChatMessageEntity> getConversationsSince(String chatId, long messageId) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        // ge includes the given message itself.
        return queryConversations(chatId).where(ConversationDao.Properties.localId.ge(messageId))
                .orderDesc(ConversationDao.Properties.localId).build().list();
    }

    public long countConversations(String chatId) {
        if (!isDatabaseReady(true)) {
            // An unready database gives 0, the same as an empty chat.
            return 0;
        }
        return queryConversations(chatId).buildCount().count();
    }

    /**
     * The newest message of the chat, or null when it has none.
     */
    public ChatMessageEntity getLatestConversation(String chatId) {
        List<ChatMessageEntity> list = getRecentConversations(chatId, 1);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * The server echoes a sent message's local id as its message id.
     */
    public ChatMessageEntity getConversationByMessageId(long messageId) {
        return isDatabaseReady(true) ? getConversationDao().load(messageId) : null;
    }

    /**
     * Sets the send state, and the message time when one is given (a time of 0 keeps it).
     *
     * @return false when the message is missing or the write fails
     */
    public boolean updateConversationType(ChatMessageEntity message, int type, long time) {
        if (message == null || !isDatabaseReady(true)) {
            return false;
        }
        message.setMsgType(type);
        // The send state changes even when no time is given.
        if (time != 0) {
            message.setGroupId(time);
        }
        try {
            // On failure the in-memory message keeps the new send state and time even though the
            // row does not.
            getConversationDao().update(message);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Moves every message in send state from to send state to, for example the messages still
     * sending when the app stopped to failed.
     */
    public void updateConversationsByType(int from, int to) {
        if (!isDatabaseReady(true)) {
            return;
        }
        ConversationDao dao = getConversationDao();
        // All matching messages are loaded, changed in memory and written back in one transaction.
        List<ChatMessageEntity> list = dao.queryBuilder().where(ConversationDao.Properties.msgType.eq(from)).build().list();
        if (!list.isEmpty()) {
            for (ChatMessageEntity message : list) {
                message.setMsgType(to);
            }
            dao.updateInTx(list);
        }
    }

    public ChatMessageEntity saveTextConversation(ReadingStateRecord group, String text, int type) {
        return saveOutgoing(group, type, CodecUtils.serialize(text), 0, 0);
    }

    /**
     * Saves an image message; the payload is the local file path until the upload replaces it.
     */
    public ChatMessageEntity saveConversationWithExtras(ReadingStateRecord group, String path, int width, int height) {
        return saveOutgoing(group, 2, CodecUtils.serialize(path), width, height);
    }

    /**
     * Saves a gift message; the payload is the serialized Payload.
     */
    public ChatMessageEntity saveConversationFromMessage(ReadingStateRecord group, Payload payload) {
        return saveOutgoing(group, 6, payload.toByteArray(), 0, 0);
    }

    /**
     * Stores a message of the signed-in user in send state 0 and makes it the chat's last
     * message. Width and height of an image go to priority and level.
     */
    private ChatMessageEntity saveOutgoing(ReadingStateRecord group, int type, byte[] content, int width, int height) {
        if (group == null || !isDatabaseReady(true)) {
            return null;
        }
        // Timestamp (local) and groupId (sort time) start out equal; updateConversationType can
        // later replace groupId.
        long now = System.currentTimeMillis();
        ChatMessageEntity message = new ChatMessageEntity();
        message.setTitle(group.getTitle());
        // sender is the signed-in user, source the chat's name.
        message.setSender(String.valueOf(LoginManager.getInstance().getUin()));
        message.setSource(group.getName());
        message.setSubType(1);
        message.setReadState(type);
        message.setMsgType(0);
        message.setTimestamp(now);
        message.setGroupId(now);
        message.setPriority(width);
        message.setLevel(height);
        message.storeEncryptedPayload(content);
        try {
            // When the insert fails the chat is left unchanged.
            getConversationDao().insert(message);
        } catch (Exception e) {
            return null;
        }
        // avatar holds the text of the chat's last message.
        group.setAvatar(message.getDisplayText());
        group.setUpdatedAt(now);
        updateGroup(group);
        return message;
    }

    /**
     * Stores the messages of an unread sync. Each item's header (first) names the sender in id,
     * the server time in timestamp and the content type in priority; its body (second) carries the
     * content, the UTF-8 text for a text message. Each sender's chat gets the message as its last
     * one and one more unread, and a notification unless it is on top.
     *
     * @return false when the database is not ready or a write fails
     */
    public boolean saveSyncMessageList(List<ContainerMessage> items) {
        if (!isDatabaseReady(true)) {
            return false;
        }
        // One entry per chat, in first-seen order, holding its latest record, so each chat is
        // notified once.
        Map<String, ReadingStateRecord> updated = new LinkedHashMap<String, ReadingStateRecord>();
        try {
            for (ContainerMessage item : items) {
                Attachment header = item.getFirst();
                String chatId = String.valueOf(header.getId());
                byte[] body = item.getSecond().getType().toByteArray();
                ChatMessageEntity message = new ChatMessageEntity();
                message.setTitle(chatId);
                message.setSender(chatId);
                message.setSource(String.valueOf(LoginManager.getInstance().getUin()));
                message.setSubType(0);
                message.setReadState(header.getPriority());
                message.setMsgType(1);
                // timestamp is the local receive time; groupId the server time from the header.
                message.setTimestamp(System.currentTimeMillis());
                message.setGroupId(header.getTimestamp());
                message.setPriority(header.getWidth());
                message.setLevel(header.getHeight());
                // Gifts (6) keep the raw body bytes. Every other type is decoded as UTF-8 text and
                // then serialized like an outgoing text.
                message.storeEncryptedPayload(header.getPriority() == 6 ? body
                        : CodecUtils.serialize(new String(body, "UTF-8")));
                // Items are inserted one by one outside a transaction. A failure keeps the earlier
                // items, returns false and sends no notification.
                getConversationDao().insert(message);

                // A new chat is created as temporary (status 1); an existing one takes the server
                // time.
                ReadingStateRecord group = getOrCreateGroup(header.getId(), header.getTimestamp(), 1, true);
                group.setAvatar(message.getDisplayText());
                // rank is the chat's unread count; null starts at 1.
                group.setRank(group.getRank() == null ? 1 : group.getRank() + 1);
                updateGroup(group);
                updated.put(chatId, group);
            }
        } catch (Exception e) {
            return false;
        }
        NotificationHelper.getInstance().notifyContacts(AppContext.getInstance().getContext(), updated.values());
        return true;
    }

    /**
     * Keeps the chats in step with a friend sync: a match (server type 10) opens a chat marked as
     * a new match.
     */
    public void saveSyncMessages(List<Record2> records) {
        if (!isDatabaseReady(true) || records == null) {
            return;
        }
        for (Record2 record : records) {
            if (RelationCodeMapper.toServerType(record.getSequence()) == 10) {
                // offset is in seconds, times 1000 for milliseconds. The long factor avoids int
                // overflow: 1,700,000,000 becomes 1,700,000,000,000. An existing chat keeps its
                // time, but level and status are always set.
                ReadingStateRecord group = getOrCreateGroup(record.getHeader().getRank(), record.getOffset() * 1000L, 2, false);
                group.setLevel(1);
                group.setStatus(2);
                updateGroup(group);
            }
        }
    }

    /**
     * A relation change of the user: sequence 10 (matched) makes the chat a match, 32 (ended)
     * ends it.
     */
    public void updateMessageStatus(String uin, int sequence) {
        ReadingStateRecord group = getGroupByChatId(uin);
        if (group != null) {
            // Any sequence other than 10, not only 32, sets status 3.
            setGroupStatus(group, sequence == 10 ? 2 : 3);
        }
    }

    /**
     * Deletes one message, given with the older (above) and newer (below) one beside it; when it
     * was the chat's last one the chat shows the one before it.
     */
    public void onConversationDeleted(ReadingStateRecord group, ChatMessageEntity above, ChatMessageEntity message,
                                      ChatMessageEntity below) {
        if (message == null || !isDatabaseReady(true)) {
            return;
        }
        getConversationDao().delete(message);
        // below null means the deleted message was the newest. With no older one either, the chat
        // shows empty text.
        if (group != null && below == null) {
            group.setAvatar(above == null ? "" : above.getDisplayText());
            updateGroup(group);
        }
    }

    /**
     * Counts received gifts in the chat's newest messages: total is the sum of their counts,
     * topGiftId the picture of the largest.
     */
    public GiftStats getGroupMessageStats(String chatId, int limit) {
        GiftStats stats = new GiftStats();
        List<ChatMessageEntity> list = TextUtils.isEmpty(chatId) ? null : getRecentConversations(chatId, limit);
        if (list != null) {
            for (ChatMessageEntity message : list) {
                // Only gifts (6) sent by the other user, whose uin is the chat id, count.
                CountRequest info = message.getReadState() != null && message.getReadState() == 6
                        && chatId.equals(message.getSender()) ? message.getMessageInfo() : null;
                if (info != null) {
                    stats.total += info.getCount();
                    // Strict less-than keeps the first of equal counts. The list is newest first,
                    // so a tie keeps the newest gift.
                    if (stats.topCount < info.getCount()) {
                        stats.topCount = info.getCount();
                        stats.topGiftId = message.getNetworkMessage().getFilter().getMessage();
                    }
                }
            }
        }
        return stats;
    }

    private void updateGroup(ReadingStateRecord group) {
        try {
            // Update errors are dropped; callers cannot tell whether the chat was written.
            getGroupDao().update(group);
        } catch (Exception ignored) {
        }
    }

    /**
     * The chat with the user (chat id), or null.
     */
    public ReadingStateRecord getGroupByChatId(String chatId) {
        if (!isDatabaseReady(true) || TextUtils.isEmpty(chatId)) {
            return null;
        }
        // When several rows share the uin, the first one is used.
        List<ReadingStateRecord> list = getGroupDao().queryBuilder().where(GroupDao.Properties.uin.eq(chatId)).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The chat with the user, created with the given time and status when there is none; with
     * touch an existing chat takes the time.
     */
    public ReadingStateRecord getOrCreateGroup(int uin, long time, int status, boolean touch) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        String chatId = String.valueOf(uin);
        ReadingStateRecord group = getGroupByChatId(chatId);
        // A new chat uses the chat id as both name and title, with no unread messages.
        if (group == null) {
            group = new ReadingStateRecord();
            group.setName(chatId);
            group.setTitle(chatId);
            group.setStatus(status);
            group.setRank(0);
            group.setUpdatedAt(time);
            getGroupDao().insert(group);
        } else if (touch) {
            group.setUpdatedAt(time);
            updateGroup(group);
        }
        return group;
    }

    /**
     * The chats of the chat list, newest first: every chat but the temporary ones, which are
     * listed under the entry that stands for them.
     */
    public List<ReadingStateRecord> getVisibleGroups() {
        if (!isDatabaseReady(true)) {
            return null;
        }
        QueryBuilder<ReadingStateRecord> builder = getGroupDao().queryBuilder();
        // type NULL must be asked for separately, because in SQL NULL <> 1 is not true, so notEq
        // alone would drop those chats.
        return builder.whereOr(GroupDao.Properties.type.isNull(), GroupDao.Properties.type.notEq(1))
                .orderDesc(GroupDao.Properties.lastMessageTime).build().list();
    }

    /**
     * The temporary chats (status 1), newest first.
     */
    public List<ReadingStateRecord> getUnreadGroups() {
        if (!isDatabaseReady(true)) {
            return null;
        }
        return getGroupDao().queryBuilder().where(GroupDao.Properties.type.eq(1))
                .orderDesc(GroupDao.Properties.lastMessageTime).build().list();
    }

    /**
     * The unread messages of all temporary chats.
     */
    public int getUnreadTotal() {
        int total = 0;
        List<ReadingStateRecord> list = getUnreadGroups();
        if (list != null) {
            for (ReadingStateRecord group : list) {
                // A null unread count adds 0.
                total += group.getRank() == null ? 0 : group.getRank();
            }
        }
        return total;
    }

    /**
     * Adds the entry that stands for the temporary chats when there are some and it is missing.
     */
    public void ensureDefaultGroup() {
        List<ReadingStateRecord> tempChats = getUnreadGroups();
        if (tempChats != null && !tempChats.isEmpty() && getGroupByChatId(TEMP_CHATS) == null) {
            // Integer.MAX_VALUE turns into TEMP_CHATS as the chat id. The time is that of the
            // newest temporary chat, since the list is newest first, and a missing one gives 0.
            getOrCreateGroup(Integer.MAX_VALUE, tempChats.get(0).getUpdatedAt() == null ? 0 : tempChats.get(0).getUpdatedAt(), 6, false);
        }
    }

    public void markGroupRead(ReadingStateRecord group) {
        if (group != null && isDatabaseReady(true)) {
            // Clears the unread count and the new-match mark that saveSyncMessages sets in level.
            group.setRank(0);
            group.setLevel(0);
            updateGroup(group);
        }
    }

    /**
     * Keeps the unsent text of the chat.
     */
    public void setGroupName(ReadingStateRecord group, String text) {
        if (group != null && isDatabaseReady(true)) {
            group.setNoteText(text);
            updateGroup(group);
        }
    }

    public void setGroupStatus(ReadingStateRecord group, int status) {
        if (group != null && isDatabaseReady(true)) {
            group.setStatus(status);
            updateGroup(group);
        }
    }

    public ReadingStateRecord setGroupStatusById(String chatId, int status) {
        ReadingStateRecord group = getGroupByChatId(chatId);
        // A missing chat changes nothing and returns null.
        setGroupStatus(group, status);
        return group;
    }

    /**
     * Counts one more message sent in a temporary chat (counter 1).
     */
    public ReadingStateRecord incrementGroupCounter(String chatId) {
        ReadingStateRecord group = getGroupByChatId(chatId);
        if (group != null) {
            group.setCounter(1, group.getCounter(1) + 1);
            updateGroup(group);
        }
        return group;
    }

    /**
     * Shows the chat's newest message as its last message.
     */
    public void updateSessionName(ReadingStateRecord group, String chatId) {
        ChatMessageEntity latest = getLatestConversation(chatId);
        if (group != null && latest != null) {
            group.setAvatar(latest.getDisplayText());
            // Takes the message time (groupId), not the local timestamp.
            group.setUpdatedAt(latest.getGroupId());
            updateGroup(group);
        }
    }

    /**
     * Deletes the chat with the user; its messages stay.
     */
    public void deleteGroup(String uin) {
        ReadingStateRecord group = getGroupByChatId(uin);
        if (group != null) {
            getGroupDao().delete(group);
        }
    }

    /**
     * Deletes the chat with the user and all its messages.
     */
    public void deleteGroupById(String chatId) {
        ReadingStateRecord group = getGroupByChatId(chatId);
        if (group != null) {
            // The messages are found by the chat's title and deleted before the chat row.
            getConversationDao().deleteInTx(queryConversations(group.getTitle()).build().list());
            getGroupDao().delete(group);
        }
    }
}
