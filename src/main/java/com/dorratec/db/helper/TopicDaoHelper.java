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
 * List type 1 (my topics) is ordered by the TOPIC column SORT_ID_TAB_MINE, 2 (newest) by
 * SORT_ID_TAB_NEW and 3 (polls) by SORT_ID_TAB_VOTE: FeedEntry quota, priority and ratio.
 */
public class TopicDaoHelper extends BaseDaoHandler {

    /**
     * Topics are stored as FeedEntry rows. Each list type keeps its position in its own order
     * column (quota, priority or ratio). A topic belongs to a list only while that list's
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
                    FeedEntry existing = findTopic(source.getName());
                    // A state value of 3 removes the topic instead of saving it.
                    if (source.getCount() == 3) {
                        if (existing != null) {
                            toDelete.add(existing);
                        }
                    } else {
                        FeedEntry converted = buildTopic(source, sortType, orderAnchor, existing);

                        if (existing != null) {
                            // Own topics carry the unread count over, shifted by the change in join count
                            if (String.valueOf(LoginManager.getInstance().getUin()).equals(converted.getSubject())) {
                                int unread = existing.extraCountOrZero() + converted.getScore() - existing.getScore();
                                if (unread < 0) {
                                    unread = 0;
                                }
                                converted.setExtraCount(unread);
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
                                            + converted.getSummary());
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
                    FeedEntry existing = findTopic(source.getName());
                    if (source.getCount() == 3) {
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
                            int unread = existing.extraCountOrZero() + converted.getScore() - existing.getScore();
                            if (unread < 0) {
                                unread = 0;
                            }
                            converted.setExtraCount(unread);
                        }

                        if (saved.contains(converted)) {
                            ReportLogger.report(19991,
                                    "TopicDaoHelper.saveTopicList  topic list repeat ,key:"
                                            + converted.getSummary());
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
            topic.setScore(topic.getScore() + 1);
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
                topic.setVisibility(Integer.valueOf(1));
                topic.setScore(Integer.valueOf(topic.getScore() + 1));
                List<Endpoint> options = topic.parseTags();
                // Only the first option with a matching id is incremented. No match leaves the
                // counts unchanged apart from the join count.
                for (Endpoint entry : options) {
                    if (entry.getPriority() == option.getPriority()) {
                        entry.setCount(entry.getCount() + 1);
                        break;
                    }
                }
                topic.encodeTags(options);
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
            List<FeedEntry> existingList = builder.where(TopicDao.Properties.key.eq(source.getName()))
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
                // List type 1 is ordered by publishTime, newest first, not by its order column.
                // Other unknown types get no ordering.
                builder = builder.orderDesc(TopicDao.Properties.createStamp);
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
                // Unknown types share list type 2's with the default case.
                case 2:
                    firstField = TopicDao.Properties.sortIdTabMine;
                    secondField = TopicDao.Properties.sortIdTabVote;
                    break;
                case 3:
                    firstField = TopicDao.Properties.sortIdTabMine;
                    secondField = TopicDao.Properties.sortIdTabNew;
                    break;
                case 1:
                    firstField = TopicDao.Properties.sortIdTabVote;
                    secondField = TopicDao.Properties.sortIdTabNew;
                    break;
                default:
                    firstField = TopicDao.Properties.sortIdTabMine;
                    secondField = TopicDao.Properties.sortIdTabVote;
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
            case 2:
                return topic.getPriority();
            case 3:
                return topic.getRatio();
            case 1:
                return topic.getQuota();
            default:
                return topic.getPriority();
        }
    }

    /**
     * Unlike the getters, unknown types change nothing here.
     */
    private void setOrderValue(FeedEntry topic, Integer order, int sortType) {
        switch (sortType) {
            case 3:
                topic.setRatio(order);
                break;
            case 1:
                topic.setQuota(order);
                break;
            case 2:
                topic.setPriority(order);
                break;
            default:
                break;
        }
    }

    private Property getOrderProperty(int sortType) {
        switch (sortType) {
            case 2:
                return TopicDao.Properties.sortIdTabNew;
            case 3:
                return TopicDao.Properties.sortIdTabVote;
            case 1:
                return TopicDao.Properties.sortIdTabMine;
            default:
                return TopicDao.Properties.sortIdTabNew;
        }
    }

    public FeedEntry findTopic(String topicId) {
        FeedEntry topic = null;
        if (isDatabaseReady(true) && !TextUtils.isEmpty(topicId)) {
            TopicDao dao = getDao();
            QueryBuilder<FeedEntry> builder = dao.queryBuilder();
            List<FeedEntry> query = builder.where(TopicDao.Properties.key.eq(topicId))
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
        target.setPhotoUrl(source.getSize() + "");
        target.setSubject(source.getMode().getMessage());
        target.setKind(source.getCode());
        target.setSummary(source.getName());
        target.setDetail(source.getKind().getMessage());
        target.setNote(source.getStatus().getMessage());
        target.setReplyCount(source.getOffset());
        target.setLikeCount(source.getTimeout());
        target.setScore(source.getLimit());
        target.encodeTags(source.getEndpointsList());

        // Types 2 and 3 take hotTime from the server and keep the stored newTime, or take it too
        // for a topic not stored yet (the list shows it). Type 1 does the reverse. Other types set
        // neither time.
        if (sortType == 2
                || sortType == 3) {
            target.setSortOrder(source.getRetries());
            target.setViewCount(existing != null ? existing.getViewCount() : source.getRetries());
        } else if (sortType == 1) {
            if (existing != null) {
                target.setSortOrder(existing.getSortOrder());
            }
            target.setViewCount(source.getRetries());
        }

        // A local vote is never lost to a source that reports not voted.
        if (existing != null && existing.isPublic()) {
            target.setVisibility(1);
        } else {
            target.setVisibility(source.getPort());
        }

        target.setFlags(source.getWeight());
        target.encodeContactInfo(source.getInfo());
        // The list shows the creator info's name as the author
        if (source.getInfo() != null) {
            target.setAuthor(source.getInfo().getTitle());
        }
        target.setLocation(source.getLevel().getMessage());

        // For a new topic, the blank template leaves the other lists' orders unset, so it joins
        // only this list.
        FeedEntry template = existing == null ? new FeedEntry() : existing;
        switch (sortType) {
            case 2:
                // The order is the source's own order plus the anchor. For example, source order 3
                // with anchor 20 gives 23.
                target.setPriority(source.getRank() + initialOrder);
                target.setRatio(template.getRatio());
                target.setQuota(template.getQuota());
                break;
            case 3:
                target.setPriority(template.getPriority());
                target.setRatio(source.getRank() + initialOrder);
                target.setQuota(template.getQuota());
                break;
            case 1:
                target.setPriority(template.getPriority());
                target.setRatio(template.getRatio());
                target.setQuota(source.getRank() + initialOrder);
                break;
            default:
                target.setPriority(source.getRank() + initialOrder);
                target.setRatio(template.getRatio());
                target.setQuota(template.getQuota());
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
                topic.setViewCount(createTime);
                topic.setSortOrder(source.getRetries());
                topic.setReplyCount(source.getOffset());
                // The join count too: list refreshes and replies count on from it
                topic.setScore(source.getLimit());
                topic.setFlags(source.getWeight());
                topic.setLocation(source.getLevel().getMessage());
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
                total += topic.extraCountOrZero();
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
                    topic.setExtraCount(0);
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
                        topic.setExtraCount(0);
                        dao.update(topic);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
