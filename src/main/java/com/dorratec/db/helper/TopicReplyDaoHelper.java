/*
 * Stores topic replies that arrive as network events in a local table keyed by topic, and tracks
 * the send state of replies the current user posts. Incoming lists go through saveReplies, which
 * can replace a topic's visible replies. A user's own reply enters through insertReply with state
 * 0, then updateReply or updateReplyStatus moves it to another state. getPendingReplies and
 * getFailedReplies read type 2 replies back by that state. Every read method returns null rather
 * than an empty list.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.TopicReplyDao;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Event;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access helper for topic replies.
 */
public class TopicReplyDaoHelper extends BaseDaoHandler {

    @Override
    public void createTable(SQLiteDatabase db) {
        TopicReplyDao.createTable(db, true);
    }

    public TopicReplyDao getDao() {
        return getDaoSession().getTopicReplyDao();
    }

    public static TopicReplyDaoHelper getInstance() {
        // Casts the handler BaseDatabase registers under code 10, so a handler of another type
        // under that code would throw ClassCastException.
        return (TopicReplyDaoHelper) BaseDatabase.getHandler((byte) 10);
    }

    /**
     * Save replies list.
     *
     * @param replies      source list
     * @param topicId      topic key
     * @param fullRefresh  whether to replace existing replies
     * @return local saved list
     */
    public synchronized List<ActivityEntry> saveReplies(List<Event> replies, String topicId,
            boolean fullRefresh) {
        // Null when the database is not ready; otherwise the converted list, or after a full
        // refresh the reread rows.
        List<ActivityEntry> saved = null;
        if (isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            saved = new ArrayList<ActivityEntry>();
            List<ActivityEntry> toDelete = new ArrayList<ActivityEntry>();

            // A full refresh deletes only this topic's replies of type 1 or unset, so type 2
            // replies and their send states survive it.
            if (fullRefresh) {
                List<ActivityEntry> existing = getVisibleReplies(topicId);
                if (existing != null) {
                    toDelete.addAll(existing);
                }
            }

            if (replies != null && !replies.isEmpty()) {
                for (Event reply : replies) {
                    // No duplicate check is made here; repeated events all go to
                    // insertOrReplaceInTx, where a later row replaces an earlier one that has the
                    // same key.
                    saved.add(toReply(reply, topicId));
                }
            }

            // Deletion precedes insertion so a reply that is both removed and received again is
            // kept; exceptions from either step are swallowed.
            if (!toDelete.isEmpty()) {
                try {
                    dao.deleteInTx(toDelete);
                } catch (Exception e) {}
            }
            if (!saved.isEmpty()) {
                try {
                    dao.insertOrReplaceInTx(saved);
                } catch (Exception e) {}
            }

            // After a full refresh the result is reread from the table, so it also holds the
            // surviving type 2 replies with the newest stamp first, and it is null if the topic
            // has no rows left.
            if (fullRefresh) {
                saved = getRepliesByTopic(topicId);
            }
        }
        return saved;
    }

    /**
     * Insert a reply by the current user with send state 0.
     */
    public ActivityEntry insertReply(Event response, String topicId) {
        ActivityEntry entry = null;
        if (response != null && isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            // The title that toReply set from the event flags is overwritten with the logged-in
            // user's uin, and rank 0 records the unsent state.
            entry = toReply(response, topicId);
            entry.setTitle(LoginManager.getInstance().getUin() + "");
            entry.setRank(0);
            try {
                // A plain insert rather than insertOrReplace, so a clash with an existing key
                // throws, and the method then returns null instead of the entry.
                dao.insert(entry);
            } catch (Exception e) {
                entry = null;
            }
        }
        return entry;
    }

    /**
     * Retrieve the topic's replies of type 2 with send state 1.
     */
    public List<ActivityEntry> getPendingReplies(String topicId) {
        List<ActivityEntry> results = null;
        // The topic id check comes first, so an empty id returns null without touching the
        // database.
        if (!TextUtils.isEmpty(topicId) && isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            QueryBuilder<ActivityEntry> qb = dao.queryBuilder();
            List<ActivityEntry> query = qb
                    .where(TopicReplyDao.Properties.topicKey.eq(topicId),
                            TopicReplyDao.Properties.topicType.eq(2),
                            TopicReplyDao.Properties.postState.eq(1))
                    .build().list();
            if (query != null && !query.isEmpty()) {
                results = query;
            }
        }
        return results;
    }

    /**
     * Update reply publishing status.
     */
    public void updateReplyStatus(List<ActivityEntry> replies, int status) {
        if (replies != null && !replies.isEmpty() && isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            try {
                // Ranks are changed on the caller's objects before the transaction, so if
                // updateInTx fails the entries already carry the new status while the table does
                // not.
                for (ActivityEntry entry : replies) {
                    entry.setRank(status);
                }
                dao.updateInTx(replies);
            } catch (Exception e) {}
        }
    }

    /**
     * Retrieve failed replies (type 2, send state 2).
     */
    public List<ActivityEntry> getFailedReplies() {
        List<ActivityEntry> results = null;
        if (isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            QueryBuilder<ActivityEntry> qb = dao.queryBuilder();
            List<ActivityEntry> list = qb
                    .where(TopicReplyDao.Properties.topicType.eq(2),
                            TopicReplyDao.Properties.postState.eq(2))
                    .build().list();
            if (list != null && !list.isEmpty()) {
                results = list;
            }
        }
        return results;
    }

    /**
     * Update reply after receiving response; a null response marks it failed.
     */
    public void updateReply(ActivityEntry entry, Event response) {
        if (entry != null && isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            try {
                // On success the response weight replaces the local priority and rank becomes 1; a
                // null response sets rank 2, the value getFailedReplies looks for.
                if (response != null) {
                    entry.setPriority(response.getWeight());
                    entry.setRank(1);
                } else {
                    entry.setRank(2);
                }
                dao.update(entry);
            } catch (Exception e) {}
        }
    }

    /**
     * The topic id goes into category, and the flags number becomes the title as a string.
     */
    private static ActivityEntry toReply(Event event, String topicId) {
        ActivityEntry entry = new ActivityEntry();
        entry.setTitle(event.getFlags() + "");
        entry.setSubtitle(event.getLabel());
        entry.setCount(event.getPriority());
        entry.setPriority(event.getWeight());
        entry.encodeStat(event.getEndpoint());
        entry.setExtra(event.getInfo());
        entry.setDescription(event.getState().getMessage());
        entry.setCategory(topicId);
        entry.setKind(event.getKind());
        return entry;
    }

    /**
     * Sorting by stamp descending happens before the limit, so the newest rows are kept; for
     * example, limit 20 on 35 rows returns the 20 latest.
     */
    private List<ActivityEntry> getRecentReplies(String topicId, int limit) {
        List<ActivityEntry> results = null;
        if (isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            QueryBuilder<ActivityEntry> qb = dao.queryBuilder();
            List<ActivityEntry> query = qb
                    .where(TopicReplyDao.Properties.topicKey.eq(topicId))
                    .orderDesc(TopicReplyDao.Properties.stamp)
                    .limit(limit)
                    .build().list();
            if (query != null && !query.isEmpty()) {
                results = query;
            }
        }
        return results;
    }

    /**
     * Retrieve the topic's replies whose type is 1 or unset, newest first.
     */
    public List<ActivityEntry> getVisibleReplies(String topicId) {
        List<ActivityEntry> results = null;
        if (isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            QueryBuilder<ActivityEntry> qb = dao.queryBuilder();
            // qb.or groups the two type conditions so they join the topic match by AND: same
            // topic, and type 1 or null.
            List<ActivityEntry> list = qb
                    .where(TopicReplyDao.Properties.topicKey.eq(topicId),
                            qb.or(
                                    TopicReplyDao.Properties.topicType.eq(1),
                                    TopicReplyDao.Properties.topicType.isNull()))
                    .orderDesc(TopicReplyDao.Properties.stamp).build().list();
            if (list != null && !list.isEmpty()) {
                results = list;
            }
        }
        return results;
    }

    /**
     * Retrieve all replies for the given topic.
     */
    public List<ActivityEntry> getRepliesByTopic(String topicId) {
        List<ActivityEntry> results = null;
        if (isDatabaseReady(true)) {
            TopicReplyDao dao = getDao();
            QueryBuilder<ActivityEntry> qb = dao.queryBuilder();
            List<ActivityEntry> list = qb
                    .where(TopicReplyDao.Properties.topicKey.eq(topicId))
                    .orderDesc(TopicReplyDao.Properties.stamp).build().list();
            if (list != null && !list.isEmpty()) {
                results = list;
            }
        }
        return results;
    }

    /**
     * Retrieve latest replies (limit 20).
     */
    public List<ActivityEntry> getLatestReplies(String topicId) {
        // The fixed limit of 20 means older replies are never returned by this method.
        return getRecentReplies(topicId, 20);
    }
}
