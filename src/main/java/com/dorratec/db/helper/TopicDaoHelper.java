package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.generated.TopicDao;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Endpoint;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.report.ReportLogger;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access helper for topics.
 * List type 1 is ordered by newOrder, 2 by hotOrder and 3 by rankOrder.
 */
public class TopicDaoHelper extends BaseDaoHandler {

    /**
     * Topics are stored as FeedEntry rows. Each list type keeps its position in its own order
     * column (newOrder, hotOrder or rankOrder). A topic belongs to a list only while that list's
     * column is not null.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        TopicDao.createTable(db, true);
    }

    public TopicDao getDao() {
        return getDaoSession().getTopicDao();
    }

    public static TopicDaoHelper getInstance() {
        // Handler slot 9 in BaseDatabase.
        return (TopicDaoHelper) BaseDatabase.getHandler((byte) 9);
    }

    /**
     * Delete a topic record.
     */
    public void deleteTopic(FeedEntry topic) {
        if (topic != null && isDatabaseReady(true)) {
            TopicDao dao = getDao();
            try {
                dao.delete(topic);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Save topics.
     *
     * @param topics      source list
     * @param sortType    list type (1, 2 or 3)
     * @param resetOrder  if true, reset list order; otherwise append
     * @return saved topics
     */
    public synchronized List<FeedEntry> saveTopicList(List<Request2> topics, int sortType,
            boolean resetOrder) {
        List<FeedEntry> saved = null;
        if (isDatabaseReady(true)) {
            TopicDao dao = getDao();
            saved = new ArrayList<FeedEntry>();
            List<FeedEntry> toDelete = new ArrayList<FeedEntry>();

            // With a reset, positions start at 0. When appending, they continue after the current
            // maximum. For example, a maximum of 19 gives an anchor of 20, so source order 0
            // becomes 20.
            int orderAnchor = 0;
            if (resetOrder) {
                // Clears this type's order column on every topic before the new page is written.
                // Topics that belonged to no other list are deleted.
                resetTopicsByType(sortType);
            } else {
                Integer maxOrder = getMaxOrder(sortType);
                orderAnchor = maxOrder == null ? 0 : maxOrder.intValue() + 1;
            }

            if (topics != null && !topics.isEmpty()) {
                for (Request2 source : topics) {
                    // The lookup runs before the write, so the existing row's id, other-list
                    // orders, times and vote state carry over.
                    FeedEntry existing = findTopic(source.getTopicKey());
                    // A state value of 3 removes the topic instead of saving it.
                    if (source.getState() == 3) {
                        if (existing != null) {
                            toDelete.add(existing);
                        }
                    } else {
                        FeedEntry converted = buildTopic(source, sortType, orderAnchor, existing);

                        if (existing != null) {
                            // Own topics carry the unread count over, shifted by the change in join count
                            if (String.valueOf(LoginManager.getInstance().getUin()).equals(converted.getCreatorUin())) {
                                int unread = existing.getUnreadCount() + converted.getJoinCount() - existing.getJoinCount();
                                if (unread < 0) {
                                    unread = 0;
                                }
                                converted.setUnreadCount(unread);
                            }
                            // Reusing the id makes insertOrReplace overwrite the existing row
                            // instead of adding a second one.
                            converted.setId(existing.getId());
                        }

                        // A duplicate in one batch is reported and dropped, and the first copy
                        // wins.
                        if (saved.contains(converted)) {
                            ReportLogger.report(19991,
                                    "TopicDaoHelper.saveTopicList  topic list repeat ,key:"
                                            + converted.getTopicKey());
                        } else {
                            saved.add(converted);
                        }
                    }
                }
            }

            if (!toDelete.isEmpty()) {
                try {
                    // Deletion runs before the insert. Both swallow errors, so the stored state
                    // can be partial.
                    dao.deleteInTx(toDelete);
                } catch (Exception e) {
                }
            }
            if (!saved.isEmpty()) {
                try {
                    dao.insertOrReplaceInTx(saved);
                } catch (Exception e) {
                }
            }
        }
        return saved;
    }

    /**
     * Save topics into list type 1, carrying over the local unread counts.
     */
    public List<FeedEntry> replaceTopicList(List<Request2> topics) {
        List<FeedEntry> saved = null;
        if (isDatabaseReady(true)) {
            TopicDao dao = getDao();
            saved = new ArrayList<FeedEntry>();
            List<FeedEntry> toDelete = new ArrayList<FeedEntry>();

            if (topics != null && !topics.isEmpty()) {
                for (Request2 source : topics) {
                    FeedEntry existing = findTopic(source.getTopicKey());
                    if (source.getState() == 3) {
                        if (existing != null) {
                            toDelete.add(existing);
                        }
                    } else {
                        // Always writes into list type 1 with anchor 0, so source order is used as
                        // the newOrder value directly.
                        FeedEntry converted = buildTopic(source, 1, 0, existing);
                        if (existing != null) {
                            converted.setId(existing.getId());
                            // Unlike saveTopicList, this applies the join-count delta to every
                            // existing topic, not only to the user's own.
                            int unread = existing.getUnreadCount() + converted.getJoinCount() - existing.getJoinCount();
                            if (unread < 0) {
                                unread = 0;
                            }
                            converted.setUnreadCount(unread);
                        }

                        if (saved.contains(converted)) {
                            ReportLogger.report(19991,
                                    "TopicDaoHelper.saveTopicList  topic list repeat ,key:"
                                            + converted.getTopicKey());
                        } else {
                            saved.add(converted);
                        }
                    }
                }
            }

            if (!toDelete.isEmpty()) {
                try {
                    dao.deleteInTx(toDelete);
                } catch (Exception e) {
                }
            }
            if (!saved.isEmpty()) {
                try {
                    dao.insertOrReplaceInTx(saved);
                } catch (Exception e) {
                }
            }
        }
        return saved;
    }

    public void incrementCount(FeedEntry topic) {
        if (topic != null && isDatabaseReady(true)) {
            TopicDao dao = getDao();
            // Changes the passed object in memory even if the update then fails.
            topic.setJoinCount(topic.getJoinCount() + 1);
            try {
                dao.update(topic);
            } catch (Exception e) {
            }
        }
    }

    public void voteTopic(FeedEntry topic, Endpoint option) {
        if (option != null && topic != null && isDatabaseReady(true)) {
            TopicDao dao = getDao();
            try {
                // Marks the topic as voted. buildTopic later keeps this even if the server reports
                // otherwise.
                topic.setVoteState(Integer.valueOf(1));
                topic.setJoinCount(Integer.valueOf(topic.getJoinCount() + 1));
                List<Endpoint> options = topic.getOptions();
                // Only the first option with a matching id is incremented. No match leaves the
                // counts unchanged apart from the join count.
                for (Endpoint entry : options) {
                    if (entry.getId() == option.getId()) {
                        entry.setCount(entry.getCount() + 1);
                        break;
                    }
                }
                topic.setOptions(options);
                dao.update(topic);
            } catch (Exception e) {
            }
        }
    }

    public FeedEntry upsertTopic(Request2 source) {
        FeedEntry result = null;
        if (isDatabaseReady(true) && source != null) {
            TopicDao dao = getDao();
            QueryBuilder<FeedEntry> builder = dao.queryBuilder();
            // Only updates an existing row; an unknown topicKey returns null and inserts nothing.
            List<FeedEntry> existingList = builder.where(TopicDao.Properties.topicKey.eq(source.getTopicKey()))
                    .build().list();
            if (existingList != null && !existingList.isEmpty()) {
                try {
                    result = existingList.get(0);
                    result.updateFrom(source);
                    dao.update(result);
                } catch (Exception e) {
                    // Null signals that the update failed, even though the in-memory entry may
                    // already have been changed.
                    result = null;
                }
            }
        }
        return result;
    }

    public List<FeedEntry> getTopicList(int sortType) {
        // The first page of 20 topics.
        return queryTopics(sortType, 20);
    }

    public List<FeedEntry> queryTopics(int sortType, int limit) {
        List<FeedEntry> results = null;
        if (isDatabaseReady(true)) {
            TopicDao dao = getDao();
            Property orderProperty = getOrderProperty(sortType);
            QueryBuilder<FeedEntry> builder = dao.queryBuilder()
                    .where(orderProperty.isNotNull());

            if (sortType == 1) {
                // List type 1 is ordered by publishTime, newest first, not by its newOrder column.
                // Other unknown types get no ordering.
                builder = builder.orderDesc(TopicDao.Properties.publishTime);
            } else if (sortType == 2
                    || sortType == 3) {
                builder = builder.orderAsc(orderProperty);
            }

            // A negative limit means no limit.
            if (limit > -1) {
                builder = builder.limit(limit);
            }

            List<FeedEntry> query = builder.build().list();
            if (query != null && !query.isEmpty()) {
                results = query;
            }
        }
        return results;
    }

    /**
     * Rows that exist only in this list are deleted. Rows that are also in another list keep that
     * membership, and only this type's column is set to null.
     */
    private void resetTopicsByType(int sortType) {
        if (isDatabaseReady(true)) {
            TopicDao dao = getDao();
            Property orderProperty = getOrderProperty(sortType);
            Property firstField;
            Property secondField;

            // The two order columns of the other list types
            switch (sortType) {
                // The first and second fields are the order columns of the two other list types.
                // Unknown types share hotOrder with the default case.
                case 1:
                    firstField = TopicDao.Properties.rankOrder;
                    secondField = TopicDao.Properties.hotOrder;
                    break;
                case 2:
                    firstField = TopicDao.Properties.rankOrder;
                    secondField = TopicDao.Properties.newOrder;
                    break;
                case 3:
                    firstField = TopicDao.Properties.hotOrder;
                    secondField = TopicDao.Properties.newOrder;
                    break;
                default:
                    firstField = TopicDao.Properties.rankOrder;
                    secondField = TopicDao.Properties.newOrder;
                    break;
            }

            // These rows are in this list only: this type's order is set, and both other orders
            // are null.
            List<FeedEntry> pendingDelete = dao.queryBuilder()
                    .where(orderProperty.isNotNull(),
                            firstField.isNull(),
                            secondField.isNull())
                    .build().list();
            if (pendingDelete != null && !pendingDelete.isEmpty()) {
                try {
                    dao.deleteInTx(pendingDelete);
                } catch (Exception e) {
                }
            }

            // setupBuilder is only used to build the OR condition. The query itself runs on a new
            // builder.
            QueryBuilder<FeedEntry> setupBuilder = dao.queryBuilder();
            List<FeedEntry> existing = dao.queryBuilder()
                    .where(orderProperty.isNotNull(),
                            setupBuilder.or(firstField.isNotNull(), secondField.isNotNull()))
                    .build().list();

            if (existing != null && !existing.isEmpty()) {
                for (FeedEntry entry : existing) {
                    setOrderValue(entry, null, sortType);
                }
                try {
                    dao.updateInTx(existing);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Null when the list is empty, which the caller treats as starting at 0.
     */
    private Integer getMaxOrder(int sortType) {
        Integer result = null;
        if (isDatabaseReady(true)) {
            TopicDao dao = getDao();
            Property orderProperty = getOrderProperty(sortType);

            List<FeedEntry> list = dao.queryBuilder().where(orderProperty.isNotNull())
                    .orderDesc(orderProperty)
                    .limit(1)
                    .build().list();
            if (list != null && !list.isEmpty()) {
                result = getOrderValue(list.get(0), sortType);
            }
        }
        return result;
    }

    /**
     * Must map types to the same columns as getOrderProperty. Otherwise getMaxOrder would read a
     * different column from the one it sorted.
     */
    private Integer getOrderValue(FeedEntry topic, int sortType) {
        switch (sortType) {
            case 1:
                return topic.getNewOrder();
            case 2:
                return topic.getHotOrder();
            case 3:
                return topic.getRankOrder();
            default:
                return topic.getHotOrder();
        }
    }

    /**
     * Unlike the getters, unknown types change nothing here.
     */
    private void setOrderValue(FeedEntry topic, Integer order, int sortType) {
        switch (sortType) {
            case 2:
                topic.setHotOrder(order);
                break;
            case 3:
                topic.setRankOrder(order);
                break;
            case 1:
                topic.setNewOrder(order);
                break;
            default:
                break;
        }
    }

    private Property getOrderProperty(int sortType) {
        switch (sortType) {
            case 1:
                return TopicDao.Properties.newOrder;
            case 2:
                return TopicDao.Properties.hotOrder;
            case 3:
                return TopicDao.Properties.rankOrder;
            default:
                return TopicDao.Properties.hotOrder;
        }
    }

    public FeedEntry findTopic(String topicId) {
        FeedEntry topic = null;
        if (isDatabaseReady(true) && !TextUtils.isEmpty(topicId)) {
            TopicDao dao = getDao();
            QueryBuilder<FeedEntry> builder = dao.queryBuilder();
            List<FeedEntry> query = builder.where(TopicDao.Properties.topicKey.eq(topicId))
                    .build().list();
            if (query != null && !query.isEmpty()) {
                // If several rows share a topicKey, only the first one is used.
                topic = query.get(0);
            }
        }
        return topic;
    }

    private static FeedEntry buildTopic(Request2 source, int sortType, int initialOrder,
            FeedEntry existing) {
        FeedEntry target = new FeedEntry();
        target.setTopicId(source.getTopicId() + "");
        target.setCreatorUin(source.getCreator().asString());
        target.setType(source.getType());
        target.setTopicKey(source.getTopicKey());
        target.setTitle(source.getTitle().asString());
        target.setContent(source.getContent().asString());
        target.setReplyCount(source.getReplyCount());
        target.setLikeCount(source.getLikeCount());
        target.setJoinCount(source.getJoinCount());
        target.setOptions(source.getOptions());

        // Types 2 and 3 take hotTime from the server and keep the stored newTime. Type 1 does the
        // reverse. Other types set neither time.
        if (sortType == 2
                || sortType == 3) {
            target.setHotTime(source.getTime());
            if (existing != null) {
                target.setNewTime(existing.getNewTime());
            }
        } else if (sortType == 1) {
            if (existing != null) {
                target.setHotTime(existing.getHotTime());
            }
            target.setNewTime(source.getTime());
        }

        // A local vote is never lost to a source that reports not voted.
        if (existing != null && existing.hasVoted()) {
            target.setVoteState(1);
        } else {
            target.setVoteState(source.getVoteState());
        }

        target.setStatus(source.getStatus());
        target.setImages(source.getImages());
        target.setExtra(source.getExtra().asString());

        // For a new topic, the blank template leaves the other lists' orders unset, so it joins
        // only this list.
        FeedEntry template = existing == null ? new FeedEntry() : existing;
        switch (sortType) {
            case 1:
                // The order is the source's own order plus the anchor. For example, source order 3
                // with anchor 20 gives 23.
                target.setNewOrder(source.getOrder() + initialOrder);
                target.setHotOrder(template.getHotOrder());
                target.setRankOrder(template.getRankOrder());
                break;
            case 2:
                target.setNewOrder(template.getNewOrder());
                target.setHotOrder(source.getOrder() + initialOrder);
                target.setRankOrder(template.getRankOrder());
                break;
            case 3:
                target.setNewOrder(template.getNewOrder());
                target.setHotOrder(template.getHotOrder());
                target.setRankOrder(source.getOrder() + initialOrder);
                break;
            default:
                target.setNewOrder(template.getNewOrder());
                target.setHotOrder(source.getOrder() + initialOrder);
                target.setRankOrder(template.getRankOrder());
                break;
        }
        return target;
    }

    /**
     * Fill a topic with fields of the given source and insert it.
     */
    public void insertTopic(FeedEntry topic, int createTime, Request2 source) {
        if (topic != null && isDatabaseReady(true) && source != null) {
            TopicDao dao = getDao();
            try {
                topic.setNewTime(createTime);
                topic.setHotTime(source.getTime());
                topic.setReplyCount(source.getReplyCount());
                topic.setStatus(source.getStatus());
                topic.setExtra(source.getExtra().asString());
                dao.insert(topic);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only the 20 topics returned by getTopicList(1) are summed, not every stored topic.
     */
    public int getTotalCount() {
        List<FeedEntry> topics = getTopicList(1);
        int total = 0;
        if (topics != null) {
            for (FeedEntry topic : topics) {
                total += topic.getUnreadCount();
            }
        }
        return total;
    }

    public void resetUnread(String topicId) {
        if (!TextUtils.isEmpty(topicId) && isDatabaseReady(true)) {
            FeedEntry topic = findTopic(topicId);
            if (topic != null) {
                try {
                    TopicDao dao = getDao();
                    topic.setUnreadCount(0);
                    dao.update(topic);
                } catch (Exception e) {
                }
            }
        }
    }

    public void resetAllUnread() {
        if (isDatabaseReady(true)) {
            // A limit of -1 fetches every topic in list type 1.
            List<FeedEntry> topics = queryTopics(1, -1);
            if (topics != null) {
                for (FeedEntry topic : topics) {
                    try {
                        TopicDao dao = getDao();
                        topic.setUnreadCount(0);
                        dao.update(topic);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
