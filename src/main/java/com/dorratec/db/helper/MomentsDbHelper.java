package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.chat2.TaskState;
import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.generated.MomentFailedMessageDao;
import com.dorratec.db.generated.MomentListDao;
import com.dorratec.db.generated.MomentsDao;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Details;
import com.lorlerex.network.proto.Envelope;
import com.lorlerex.network.proto.ItemList3;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.OwnedLabel;
import com.lorlerex.network.proto.Profile2;
import com.lorlerex.network.proto.Record;
import com.lorlerex.network.proto.SyncRequest;
import com.lorlerex.network.proto.Wrapper2;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stores the moments (MomentsDao rows). A moment's uid is its id (the text of its proto
 * Message2), uin its author and state its send state: 0 posted, 1 sending, 2 failed, 3 being
 * deleted, 4 left by a failed delete. Each list tab keeps its position in its own column (1
 * nearby, 2 hot, 3 like); a moment is in a tab while that column is set. Comments and likes
 * made here stay in the notPost id arrays until the server has them; comments and likes pushed by
 * the server are kept in the push id arrays and counted as unread.
 */
public class MomentsDbHelper extends BaseDaoHandler {

    public MomentsDbHelper() {
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // true creates each table only when it is missing, so running this on an existing database
        // keeps the stored rows.
        MomentsDao.createTable(db, true);
        MomentListDao.createTable(db, true);
        MomentFailedMessageDao.createTable(db, true);
    }

    public MomentsDao getDao() {
        return getDaoSession().getMomentsDao();
    }

    public static MomentsDbHelper getInstance() {
        // Handler slot 12 in BaseDatabase.
        return (MomentsDbHelper) BaseDatabase.getHandler((byte) 12);
    }

    private static List<String> ids(String array) {
        // Null or empty text gives an empty list. The copy can grow and shrink, which a plain
        // Arrays.asList view cannot. For example "a,b" gives [a, b].
        return TextUtils.isEmpty(array) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(array.split(",")));
    }

    private static String join(List<String> ids) {
        // An empty list is stored as null, not as "", so ids() reads it back as an empty list.
        return ids.isEmpty() ? null : TextUtils.join(",", ids);
    }

    private static int value(Integer number) {
        // A column never set counts as 0.
        return number == null ? 0 : number.intValue();
    }

    private void save(ConversationRecord record) {
        // A failed write is dropped without a sign; callers still hold and return the record as
        // changed in memory.
        try {
            getDao().insertOrReplace(record);
        } catch (Exception ignored) {
        }
    }

    private static List<ConversationRecord> single(ConversationRecord record) {
        List<ConversationRecord> list = new ArrayList<ConversationRecord>();
        // No record gives an empty list, never null.
        if (record != null) {
            list.add(record);
        }
        return list;
    }

    public ConversationRecord findMomentsById(String uid) {
        // Null here means "nothing to do" for the callers below, whether the database is not ready
        // or the id is empty.
        if (!isDatabaseReady(true) || TextUtils.isEmpty(uid)) {
            return null;
        }
        List<ConversationRecord> list = getDao().queryBuilder().where(MomentsDao.Properties.momentsId.eq(uid)).build().list();
        // If several rows share the id, the first one found is used.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ConversationRecord> findMomentsByUser(String uin) {
        if (!isDatabaseReady(true)) {
            // Null, not an empty list, when the database is not ready; deleteMomentsByUser checks
            // for it.
            return null;
        }
        return getDao().queryBuilder().where(MomentsDao.Properties.uin.eq(uin)).build().list();
    }

    private static Property tabColumn(int tab) {
        // Any tab other than 2 or 3 means nearby. setTabIndex and tabIndex must map the tabs the
        // same way.
        switch (tab) {
            case 2:
                return MomentsDao.Properties.indexTabHot;
            case 3:
                return MomentsDao.Properties.indexTabLike;
            default:
                return MomentsDao.Properties.indexTabNearby;
        }
    }

    private static void setTabIndex(ConversationRecord record, int tab, Integer index) {
        switch (tab) {
            case 2:
                record.setIndexTabHot(index);
                break;
            case 3:
                record.setIndexTabLike(index);
                break;
            default:
                record.setIndexTabNearby(index);
                break;
        }
    }

    /**
     * The moments of a list tab in list order, without those being deleted.
     */
    public List<ConversationRecord> getMomentsByType(int tab) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        Property column = tabColumn(tab);
        // A plain notEq(3) would also drop rows whose state is null, because NULL <> 3 is not true
        // in SQL; the isNull branch keeps them. Ascending order puts a local moment (nearby -1)
        // ahead of the server's pages, which start at 0.
        return getDao().queryBuilder().where(column.isNotNull())
                .whereOr(MomentsDao.Properties.state.isNull(), MomentsDao.Properties.state.notEq(3))
                .orderAsc(column).build().list();
    }

    /**
     * Stores a page of a list tab. With reload the tab starts over: the other moments leave it
     * and positions start at 0; otherwise the page goes after the stored ones.
     */
    public List<ConversationRecord> saveMomentsList(List<Message2> items, int tab, boolean reload) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        Property column = tabColumn(tab);
        MomentsDao dao = getDao();
        int anchor = 0;
        // Only the tab's column is cleared. The rows stay, since other tabs or user pages may
        // still hold them.
        if (reload) {
            List<ConversationRecord> old = dao.queryBuilder().where(column.isNotNull()).build().list();
            for (ConversationRecord record : old) {
                setTabIndex(record, tab, null);
            }
            dao.updateInTx(old);
        } else {
            List<ConversationRecord> last = dao.queryBuilder().where(column.isNotNull()).orderDesc(column).limit(1).build().list();
            if (!last.isEmpty()) {
                // The page goes right after the highest stored position. With positions 0 to 19
                // stored, the next 20 items get 20 to 39. With only a local moment at -1 stored,
                // it starts at 0.
                anchor = value(tabIndex(last.get(0), tab)) + 1;
            }
        }
        List<ConversationRecord> saved = new ArrayList<ConversationRecord>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // fromRemote reuses the stored row, so the moment keeps its state and its
                // positions in the other tabs.
                ConversationRecord record = fromRemote(items.get(i));
                setTabIndex(record, tab, anchor + i);
                saved.add(record);
            }
        }
        dao.insertOrReplaceInTx(saved);
        return saved;
    }

    private static Integer tabIndex(ConversationRecord record, int tab) {
        switch (tab) {
            case 2:
                return record.getIndexTabHot();
            case 3:
                return record.getIndexTabLike();
            default:
                return record.getIndexTabNearby();
        }
    }

    /**
     * The stored moment with the server's content, or a new posted one. The user's comments and
     * likes the server does not have yet stay on it, still waiting to be posted.
     */
    private ConversationRecord fromRemote(Message2 moment) {
        // The moment's text is its id.
        ConversationRecord record = findMomentsById(moment.getText());
        if (record == null) {
            record = new ConversationRecord();
            record.setUid(moment.getText());
            // Only a moment not stored yet starts as posted. A stored one keeps its state, so one
            // sending, failed or being deleted stays that way.
            record.setState(0);
        } else {
            // The server's comment and like ids go into one list. Both kinds are matched against
            // it below.
            List<String> remote = new ArrayList<String>();
            for (Profile2 comment : moment.getRecordsList()) {
                remote.add(comment.getName());
            }
            for (SyncRequest like : moment.getAttachmentsList()) {
                remote.add(like.getName());
            }
            List<String> pending = ids(record.getNotPostCommentIdArray());
            pending.addAll(ids(record.getNotPostFavourIdArray()));
            for (Profile2 comment : record.getDetail().getRecordsList()) {
                // A comment still waiting is added to the server's proto only if the server does
                // not list it already, so it never appears twice. The passed moment itself is
                // changed.
                if (pending.contains(comment.getName()) && !remote.contains(comment.getName())) {
                    moment.addRecords(comment);
                }
            }
            for (SyncRequest like : record.getDetail().getAttachmentsList()) {
                if (pending.contains(like.getName()) && !remote.contains(like.getName())) {
                    moment.addAttachments(like);
                }
            }
        }
        // The author is taken from the header's rank.
        record.setUin(String.valueOf(moment.getHeader().getRank()));
        record.setDetail(moment);
        return record;
    }

    /**
     * Stores one moment as the server sent it.
     */
    public List<ConversationRecord> saveMomentsFromRemote(Message2 moment) {
        if (!isDatabaseReady(true) || moment == null) {
            return null;
        }
        ConversationRecord record = fromRemote(moment);
        save(record);
        return single(record);
    }

    /**
     * Replaces the stored moments of the user with the given ones; moments still being sent stay.
     */
    public ArrayList<ConversationRecord> replaceMomentsForUser(List<Message2> items, String uin) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        MomentsDao dao = getDao();
        List<ConversationRecord> old = dao.queryBuilder().where(MomentsDao.Properties.uin.eq(uin),
                MomentsDao.Properties.state.eq(0)).build().list();
        ArrayList<ConversationRecord> saved = new ArrayList<ConversationRecord>();
        if (items != null) {
            for (Message2 moment : items) {
                ConversationRecord record = fromRemote(moment);
                // Rows the server sent again are no longer candidates for deletion.
                old.remove(record);
                saved.add(record);
            }
        }
        // The delete runs before the insert. A row left in old by mistake is then written back,
        // not lost.
        dao.deleteInTx(old);
        dao.insertOrReplaceInTx(saved);
        return saved;
    }

    /**
     * Stores a moment the user is posting, first in the nearby tab and in state 1.
     */
    public ConversationRecord addLocalMoment(TaskState task, Details place) {
        if (!isDatabaseReady(true)) {
            return null;
        }
        // The author is the logged-in user.
        int uin = LoginManager.getInstance().getUin();
        Message2 moment = new Message2();
        moment.setText(task.messageId);
        moment.setHeader(new Account().setRank(uin));
        moment.setDescription(task.title);
        moment.setTimestamp(System.currentTimeMillis());
        if (place != null) {
            moment.setLocation(place);
        }
        // Until the upload, the picture entry holds the task's url; updateMomentsSource replaces
        // it.
        moment.addEntries(new Record().setName(task.remoteUrl));
        ConversationRecord record = new ConversationRecord();
        record.setUid(task.messageId);
        record.setUin(String.valueOf(uin));
        record.setState(1);
        // -1 sorts this moment ahead of every server page in the nearby tab, since those positions
        // start at 0.
        record.setIndexTabNearby(-1);
        record.setDetail(moment);
        save(record);
        return record;
    }

    public ConversationRecord updateMomentsStatus(String uid, int state) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null) {
            record.setState(state);
            save(record);
        }
        return record;
    }

    /**
     * After the picture upload: the moment's picture is the uploaded one.
     */
    public ConversationRecord updateMomentsSource(String uid, Record picture) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null && picture != null) {
            // Entries are cleared first, so the moment holds exactly the uploaded picture.
            record.setDetail(record.getDetail().clearEntries().addEntries(picture));
            save(record);
        }
        return record;
    }

    /**
     * After the post: the moment as the server stored it, state 0.
     */
    public ConversationRecord updateMomentsDetail(ConversationRecord record, Message2 moment) {
        // The record comes back unchanged when it is null or the database is not ready.
        if (record == null || !isDatabaseReady(true)) {
            return record;
        }
        if (moment != null) {
            record.setDetail(moment);
        }
        // The moment counts as posted even when no server copy came back.
        record.setState(0);
        save(record);
        return record;
    }

    /**
     * Moments still sending when the app stopped count as failed.
     */
    public void resetSendingMoments() {
        if (isDatabaseReady(true)) {
            List<ConversationRecord> list = getDao().queryBuilder().where(MomentsDao.Properties.state.eq(1)).build().list();
            for (ConversationRecord record : list) {
                // Sending becomes failed, so getFailedMoments lists these moments again.
                record.setState(2);
            }
            getDao().updateInTx(list);
        }
    }

    /**
     * The moments whose post failed; null when there are none.
     */
    public List<ConversationRecord> getFailedMoments() {
        if (!isDatabaseReady(true)) {
            return null;
        }
        List<ConversationRecord> list = getDao().queryBuilder().where(MomentsDao.Properties.state.eq(2)).build().list();
        // Null, not an empty list, when there are none.
        return list.isEmpty() ? null : list;
    }

    public void deleteMomentsById(String uid) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null) {
            getDao().delete(record);
        }
    }

    public void deleteMomentsByUser(String uin) {
        List<ConversationRecord> list = findMomentsByUser(uin);
        if (list != null) {
            getDao().deleteInTx(list);
        }
    }

    /**
     * Adds the user's comment to the moment; it waits in notPostCommentIdArray until posted.
     */
    public List<ConversationRecord> addCommentToMoment(Profile2 comment, String uid) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null) {
            // The comment shows on the moment at once, before the server has it.
            record.setDetail(record.getDetail().addRecords(comment));
            List<String> pending = ids(record.getNotPostCommentIdArray());
            pending.add(comment.getName());
            record.setNotPostCommentIdArray(join(pending));
            save(record);
        }
        return single(record);
    }

    /**
     * Adds the user's like to the moment; it waits in notPostFavourIdArray until posted.
     */
    public List<ConversationRecord> addLikeToMoment(SyncRequest like, String uid) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null) {
            record.setDetail(record.getDetail().addAttachments(like));
            List<String> pending = ids(record.getNotPostFavourIdArray());
            pending.add(like.getName());
            record.setNotPostFavourIdArray(join(pending));
            save(record);
        }
        return single(record);
    }

    /**
     * The server has the like: it no longer waits.
     */
    public void updateMomentsTag(String uid, String likeId) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null) {
            List<String> pending = ids(record.getNotPostFavourIdArray());
            // Only the first copy of the id goes. An unknown id leaves the list as it was, and an
            // emptied list stores null.
            pending.remove(likeId);
            record.setNotPostFavourIdArray(join(pending));
            save(record);
        }
    }

    /**
     * The server has the comment: it no longer waits.
     */
    public void updateMomentsTitle(String uid, String commentId) {
        ConversationRecord record = findMomentsById(uid);
        if (record != null) {
            List<String> pending = ids(record.getNotPostCommentIdArray());
            pending.remove(commentId);
            record.setNotPostCommentIdArray(join(pending));
            save(record);
        }
    }

    private List<ConversationRecord> loadAll() {
        // Before the database is ready every reader below sees no moments, so the counts are 0 and
        // the lists empty.
        return isDatabaseReady(true) ? getDao().loadAll() : new ArrayList<ConversationRecord>();
    }

    /**
     * The comments still to post, as comment requests.
     */
    public List<OwnedLabel> getCommentNotices() {
        List<OwnedLabel> notices = new ArrayList<OwnedLabel>();
        for (ConversationRecord record : loadAll()) {
            List<String> pending = ids(record.getNotPostCommentIdArray());
            for (Profile2 comment : record.getDetail().getRecordsList()) {
                // Only comments whose ids are still waiting become requests, each labelled with
                // its moment's id.
                if (pending.contains(comment.getName())) {
                    notices.add(new OwnedLabel().setOwner(comment).setLabel(record.getUid()).setTimestamp(comment.getTimestamp()));
                }
            }
        }
        return notices;
    }

    /**
     * The likes still to post, as like requests.
     */
    public List<Wrapper2> getLikeNotices() {
        List<Wrapper2> notices = new ArrayList<Wrapper2>();
        for (ConversationRecord record : loadAll()) {
            List<String> pending = ids(record.getNotPostFavourIdArray());
            for (SyncRequest like : record.getDetail().getAttachmentsList()) {
                if (pending.contains(like.getName())) {
                    notices.add(new Wrapper2().setInner(like).setTag(record.getUid()).setStamp(like.getTimestamp()));
                }
            }
        }
        return notices;
    }

    /**
     * Takes the user's moments as the server sends them after new comments or likes: each comment
     * or like of another member not pushed yet (the nearby list may have stored it already)
     * counts as unread, and the newest of their times becomes the sync position.
     */
    public List<ConversationRecord> syncMomentsFromServer(ItemList3 list) {
        List<ConversationRecord> changed = new ArrayList<ConversationRecord>();
        if (!isDatabaseReady(true) || list == null) {
            return changed;
        }
        int me = LoginManager.getInstance().getUin();
        for (Message2 moment : list.getItems()) {
            // fromRemote has also put this user's comments and likes still waiting into moment.
            // The checks against me keep them out of the unread counts.
            ConversationRecord record = fromRemote(moment);
            int maxTime = value(record.getPushMaxIndex());
            List<String> comments = ids(record.getPushCommentIdArray());
            for (Profile2 comment : moment.getRecordsList()) {
                // getCode() is compared with this user's uin, so the user's own comments are never
                // counted.
                if (!comments.contains(comment.getName()) && comment.getCode() != me) {
                    comments.add(comment.getName());
                    // An id stays in the push array after it is counted, so a later sync never
                    // counts the same comment again.
                    record.setPushUnReadCommentCount(value(record.getPushUnReadCommentCount()) + 1);
                    // Only newly pushed items move the position. With 100 stored and new comments
                    // at 120 and 90, it becomes 120.
                    maxTime = Math.max(maxTime, (int) comment.getTimestamp());
                }
            }
            List<String> likes = ids(record.getPushFavourIdArray());
            for (SyncRequest like : moment.getAttachmentsList()) {
                // getType() is compared with this user's uin, like getCode() above.
                if (!likes.contains(like.getName()) && like.getType() != me) {
                    likes.add(like.getName());
                    record.setPushUnReadFavourCount(value(record.getPushUnReadFavourCount()) + 1);
                    maxTime = Math.max(maxTime, (int) like.getTimestamp());
                }
            }
            record.setPushCommentIdArray(join(comments));
            record.setPushFavourIdArray(join(likes));
            record.setPushMaxIndex(maxTime);
            save(record);
            changed.add(record);
        }
        return changed;
    }

    /**
     * The newest position synced from the server, 0 before the first sync.
     */
    public int getMaxSortKey() {
        int max = 0;
        for (ConversationRecord record : loadAll()) {
            // The newest position over all moments; with no moments, or the database not ready, it
            // stays 0.
            max = Math.max(max, value(record.getPushMaxIndex()));
        }
        return max;
    }

    public int getUnreadCommentCount() {
        int total = 0;
        for (ConversationRecord record : loadAll()) {
            total += value(record.getPushUnReadCommentCount());
        }
        return total;
    }

    public int getUnreadLikeCount() {
        int total = 0;
        for (ConversationRecord record : loadAll()) {
            total += value(record.getPushUnReadFavourCount());
        }
        return total;
    }

    public int getUnreadTotal() {
        return getUnreadCommentCount() + getUnreadLikeCount();
    }

    public void clearUnreadCounts() {
        List<ConversationRecord> list = loadAll();
        // The push ids are kept, so these comments and likes are not counted as unread again.
        for (ConversationRecord record : list) {
            record.setPushUnReadCommentCount(0);
            record.setPushUnReadFavourCount(0);
        }
        // loadAll gives an empty list before the database is ready, but the update still needs the
        // check.
        if (isDatabaseReady(true)) {
            getDao().updateInTx(list);
        }
    }

    /**
     * The pushed comments and likes as notices (name: the moment's id, metadata: its picture),
     * newest first.
     */
    public List<Envelope> getMomentMessages() {
        List<Envelope> notices = new ArrayList<Envelope>();
        for (ConversationRecord record : loadAll()) {
            List<String> comments = ids(record.getPushCommentIdArray());
            for (Profile2 comment : record.getDetail().getRecordsList()) {
                if (comments.contains(comment.getName())) {
                    // Code 1 marks a comment. Entry 0 of the moment is its picture.
                    notices.add(new Envelope().setName(record.getUid()).setCode(1).setConfig(comment).setMetadata(record.getDetail().getEntry(0)));
                }
            }
            List<String> likes = ids(record.getPushFavourIdArray());
            for (SyncRequest like : record.getDetail().getAttachmentsList()) {
                if (likes.contains(like.getName())) {
                    // Code 2 marks a like.
                    notices.add(new Envelope().setName(record.getUid()).setCode(2).setDetail(like).setMetadata(record.getDetail().getEntry(0)));
                }
            }
        }
        Collections.sort(notices, new RankComparator());
        return notices;
    }
}
