/*
 * Stores recommend items, one row per uin string set as the code, in a greenDAO table.
 * saveSyncRecommendItems turns synced commands into records with buildRecommend, which calls
 * parseRecommendExtras to pull host, owner name, age and image lists out of the payload terms.
 * While looping it removes skipped commands from the caller's list, deletes rows for commands with
 * retries 3, and passes commands whose uin is already stored to handleRedundantRecommend.
 * createRecommend stores a locally received item with a sort value one past getMaxSort. The
 * remaining methods look up, count, list, update or delete rows by uin or by relationship status.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.db.generated.RecommendDao;
import com.dorratec.main.AppContext;
import com.dorratec.utils.FormatUtils;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.SessionInfo3;
import com.lorlerex.network.proto.Term;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.MessageHandler;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * DB for recommend items.
 */
public class RecommendDaoHelper extends BaseDaoHandler {

    public RecommendDaoHelper() {

    }

    @Override
    public void createTable(SQLiteDatabase db) {

        RecommendDao.createTable(db, true);
    }

    public RecommendDao getRecommendDao() {

        return getDaoSession().getRecommendDao();
    }

    public static RecommendDaoHelper getInstance() {

        // The handler is registered in BaseDatabase under key 1.
        return (RecommendDaoHelper)BaseDatabase.getHandler((byte) 1);
    }

    /**
     * Reads the payload's terms by key: 6 gives the host, 9 the owner name, 10 a birthday turned
     * into an age, and 31 and 30 add picture and thumbnail urls in order. Any other key is
     * ignored. The image lists are serialized with CodecUtils only when at least one matching term
     * exists, so otherwise those fields are not touched.
     */
    public static void parseRecommendExtras(EventRecord recommendData) {

        if (recommendData == null || recommendData.getPayload() == null || recommendData.getPayload().getSections() == null) {
            return;
        }

        ArrayList<String> picture = null;
        ArrayList<String> thumbnail = null;
        for (Term data : recommendData.getPayload().getSections()) {
            switch (data.getKey()) {
                case 6:
                    recommendData.setHost(data.getValue());
                    break;
                case 9:
                    recommendData.setOwnerName(data.getValue());
                    break;
                case 10:
                    String birthday = data.getValue();
                    if (birthday != null) {
                        int age = FormatUtils.ageFromDate(birthday);
                        // A non-positive age leaves the stored value unchanged.
                        if (age > 0) {
                            recommendData.setRetryCount(age);
                        }
                    }
                    break;
                case 31:
                    if (picture == null) {
                        picture = new ArrayList<String>();
                    }
                    picture.add(data.getValue());
                    break;
                case 30:
                    if (thumbnail == null) {
                        thumbnail = new ArrayList<String>();
                    }
                    thumbnail.add(data.getValue());
                    break;
                case 11:
                    break;
            }
        }

        if (thumbnail != null) {
            recommendData.setThumbnail(CodecUtils.serialize(thumbnail));
        }

        if (picture != null) {
            recommendData.setSnapshot(CodecUtils.serialize(picture));
        }
    }

    /**
     * Save the synced recommend items to database.
     * Items of the current user, items with retries 3 and items already stored are removed from the list.
     * @param commandList
     *                  The synced list.
     * @return  true, indicates save the recommend success, else false.
     */
    public boolean saveSyncRecommendItems(ArrayList<SessionInfo3> commandList) {
        // A null or empty list gives false without touching the database.
        if (!isDatabaseReady(true) || commandList == null || commandList.isEmpty()) {
            return false;
        }

        RecommendDao recommendDao = getRecommendDao();
        ArrayList<EventRecord> toSave = new ArrayList<EventRecord>();
        ArrayList<EventRecord> toDelete = new ArrayList<EventRecord>();

        EventRecord recommendData;
        SessionInfo3 cmdData;
        // An explicit iterator is used so that iterator.remove can drop commands from the caller's
        // list during the loop. Afterwards the list holds only commands that were not skipped.
        Iterator<SessionInfo3> iterator = commandList.iterator();

        while (iterator.hasNext()) {
            cmdData = iterator.next();

            // Skip recommendations whose owner is the current user.
            if (cmdData.getHeader().getRank() == LoginManager.getInstance().getUin()) {
                ReportLogger.report(19910, "RecommendDaoHelper.saveSyncRecommendItems  Recommend self. " +
                        "uin:" + cmdData.getHeader().getRank());
                iterator.remove();
                continue;
            }

            // A command with retries 3 is never saved; it deletes the stored row for its uin, if
            // there is one.
            if (cmdData.getRetries() == 3) {

                recommendData = findByUin(String.valueOf(cmdData.getHeader().getRank()));
                if (recommendData != null) {
                    toDelete.add(recommendData);
                }
                iterator.remove();
            } else {
                recommendData = buildRecommend(cmdData);
                // contains relies on EventRecord's equals. A repeat within one response is
                // reported and not queued again, but unlike the other skipped cases it stays in
                // the caller's list.
                if (toSave.contains(recommendData)) {
                    ReportLogger.report(19910,
                            "RecommendDaoHelper.saveSyncRecommendItems  Recommend redundance in one rsp. uin:" +
                                    recommendData.getCode() + " status:" + recommendData.getPriority());
                } else {
                    // An already stored uin is not overwritten: the stored row goes to
                    // handleRedundantRecommend and the command is dropped from the list.
                    EventRecord savedData = findByUin(recommendData.getCode());
                    if (savedData == null) {
                        toSave.add(recommendData);
                    } else {
                        handleRedundantRecommend(savedData);
                        iterator.remove();
                    }
                }
            }
        }

        if (!toDelete.isEmpty()) {
            // The like cache is cleared by row id before the rows are deleted; a failed delete is
            // swallowed.
            LikeCache.getInstance().removeByIds(toIdArray(toDelete));
            try {
                recommendDao.deleteInTx(toDelete);
            } catch (Exception e) {

            }
        }

        if (!toSave.isEmpty()) {
            try {
                // A failed insert returns false even though any deletes above have already been
                // made.
                recommendDao.insertOrReplaceInTx(toSave);
            } catch (Exception e) {

                return false;
            }
        }
        return true;

    }

    /**
     * Row ids are copied in list order, one per record.
     */
    private long[] toIdArray(ArrayList<EventRecord> tempHolder) {
        long[] ids = new long[tempHolder.size()];
        for (int i = 0; i < ids.length; i ++) {
            ids[i] = tempHolder.get(i).getRowId();
        }
        return ids;
    }

    private void handleRedundantRecommend(EventRecord savedData) {
        // Stored items with status 1, 2 or 10 are reported; other statuses pass silently.
        if (savedData.getPriority() == 1 ||
                savedData.getPriority() == 2 ||
                savedData.getPriority() == 10) {

            ReportLogger.report(19910, "RecommendDaoHelper.saveSyncRecommendItems  Recommend redundance. uin:" +
                savedData.getCode() + " myuin:" + LoginManager.getInstance().getUin() + " status:" + savedData.getPriority());

            // Items with status 1 are marked read.
            if (savedData.getPriority() == 1) {
                // The read marking is handed to MessageHandler.post2 as a task, not done inline.
                MessageHandler.post2(new RedundantRecommendTask(this, savedData));
            }
        }
    }

    /**
     * Builds an unsaved record with status 0 from a synced command. If copying the body or header
     * runs out of memory, AppContext handles the error and the record keeps the fields set so far.
     */
    private static EventRecord buildRecommend(SessionInfo3 command) {
        EventRecord recommendData = new EventRecord();
        recommendData.setCode(String.valueOf(command.getHeader().getRank()));
        recommendData.setKind(command.getPriority());
        recommendData.setPriority(0);
        try {
            if (command.getBody() != null) {
                recommendData.setLabel(command.getBody().getTitle());
                recommendData.setSource(command.getBody().getBody());
                recommendData.setPayload(command.getBody());
            }
            recommendData.setDetail(command.getHeader());
        } catch (OutOfMemoryError e) {
            AppContext.getInstance().handleOutOfMemory(e);
        }
        // Entries are serialized only when there is at least one, so an empty command leaves the
        // extra data unset.
        if (command.getEntriesCount() > 0) {
            ArrayList info = new ArrayList<>();
            info.addAll(command.getEntries());
            recommendData.setExtraData(CodecUtils.serialize(info));
        }

        // The timeout is in seconds.
        recommendData.setCreatedAt(new Date(command.getTimeout() * 1000L));

        recommendData.setOffset(command.getOffset());
        recommendData.updateProgress(command.getCode(), command.getStatus(), command.getPayloadType().getMessage(), command.getSignature().getMessage());
        // Extras are parsed last because they are read from the payload set above.
        parseRecommendExtras(recommendData);
        return recommendData;
    }

    /**
     * Creates and stores a recommend item from a header and a notice.
     *
     * @param header Header of the item.
     * @param notice Notice of the item, may be null.
     * @param curTime Receive time.
     * @return the created item.
     */
    public EventRecord createRecommend(Account header, Notice3 notice, long curTime) {
        // Without a notice the record holds only its code, sort value, status 0 and time; with a
        // notice its header and parsed extras are added too. The sort value is getMaxSort() + 1,
        // so a max of 7 gives 8 and an empty table gives 1. curTime is used directly as
        // milliseconds. A failed insert is swallowed, and the record is returned either way.
        EventRecord recommendData = new EventRecord();
        recommendData.setCode(String.valueOf(header.getRank()));
        if (notice != null) {
            try {
                recommendData.setLabel(notice.getTitle());
                recommendData.setSource(notice.getBody());
                recommendData.setPayload(notice);
                recommendData.setDetail(header);
            } catch (OutOfMemoryError e) {
                AppContext.getInstance().handleOutOfMemory(e);
            }
            parseRecommendExtras(recommendData);
        }
        recommendData.setKind(getMaxSort() + 1);
        recommendData.setPriority(0);
        recommendData.setCreatedAt(new Date(curTime));
        RecommendDao recommendDao = getRecommendDao();

        try {
            recommendDao.insert(recommendData);
        } catch (Exception e) {

        }
        return recommendData;
    }

    /**
     * Get the highest sort value stored.
     * @return 0 if there is none.
     */
    private int getMaxSort() {
        // Takes the single row with the highest seq and returns its kind. It returns 0 when the
        // database is not ready, the table is empty, or that kind is null.
        int maxSort = 0;
        if (isDatabaseReady(true)) {
            QueryBuilder<EventRecord> queryBuilder = getRecommendDao().queryBuilder();
            Query<EventRecord> query = queryBuilder.limit(1).orderDesc(RecommendDao.Properties.seq).build();
            List<EventRecord> result = query.list();

            if (result != null && !result.isEmpty()) {
                if (result.get(0) == null || result.get(0).getKind() == null) {
                    maxSort = 0;
                } else {
                    maxSort = result.get(0).getKind();
                }
            }
        }
        return maxSort;
    }

    public long countPending() {
        if (!isDatabaseReady(true)) {
            return 0;
        }

        int count = 0;
        // Counting loads every row with status 0 and takes the list size; a query error gives 0.
        Query<EventRecord> query = getRecommendDao().queryBuilder()
                .where(RecommendDao.Properties.relationshipStatus.eq(0)).build();

        try {
            count = query.list().size();
        } catch (Exception e) {

        }
        return count;
    }

    public List<EventRecord> listByStatus(int status, int count) {
        // Returns null when the database is not ready; otherwise at most count rows with the given
        // status, highest seq first.
        return !isDatabaseReady(true) ? null : getRecommendDao().queryBuilder().where(RecommendDao.Properties.relationshipStatus.eq(status)).limit(count).orderDesc(RecommendDao.Properties.seq).build().list();
    }

    public void deletePending() {
        if (isDatabaseReady(true)) {
            RecommendDao dao = getRecommendDao();
            // Deletes every row with status 0 in one transaction. Errors are not caught here.
            dao.deleteInTx(dao.queryBuilder().where(RecommendDao.Properties.relationshipStatus.eq(0)).build().list());
        }
    }

    /**
     * Update status of recommendations.
     * @param item
     * @param status
     */
    public void updateStatus(EventRecord item, int status) {
        if (isDatabaseReady(true)) {
            RecommendDao dao = getRecommendDao();
            // The item's status is changed in memory only when the database is ready, just before
            // the row is written.
            item.setPriority(status);
            dao.update(item);
        }
    }

    /**
     * Only the first row with this uin is returned.
     */
    public EventRecord findByUin(String uin) {
        if (isDatabaseReady(true)) {
            QueryBuilder<EventRecord> queryBuilder = getRecommendDao().queryBuilder();
            Query<EventRecord> query = queryBuilder.where(RecommendDao.Properties.uin.eq(uin)).build();
            List<EventRecord> list = query.list();
            if (list == null || list.isEmpty()) {
                return null;
            } else {
                return list.get(0);
            }
        }
        return null;
    }

    public void deleteByUin(String uin) {
        if (!isDatabaseReady(true) || TextUtils.isEmpty(uin)) {
            return;
        }

        // A uin with no stored row is a no-op, and a failed delete is swallowed.
        EventRecord recommendData = findByUin(uin);
        if (recommendData != null) {
            try {
                RecommendDao recommendDao = getRecommendDao();
                recommendDao.delete(recommendData);
            } catch (Exception e) {

            }
        }
    }

    public void updateStatusByUin(String uin, int status) {
        if (!isDatabaseReady(true) || TextUtils.isEmpty(uin)) {
            return;
        }

        EventRecord recommendData = findByUin(uin);
        if (recommendData != null) {
            // Only the first row for the uin is updated, and update errors are swallowed.
            recommendData.setPriority(status);
            try {
                RecommendDao recommendDao = getRecommendDao();
                recommendDao.update(recommendData);
            } catch (Exception e) {

            }
        }
    }

    public List<EventRecord> listActiveRecommends() {
        if (!isDatabaseReady(true)) {
            return null;
        }

        QueryBuilder<EventRecord> queryBuilder = getRecommendDao().queryBuilder();
        // A row matches when its status is 2, 5 or 1. An empty result is returned as null.
        Query<EventRecord> profileDataQuery = queryBuilder.whereOr(RecommendDao.Properties.relationshipStatus.eq(2),
                RecommendDao.Properties.relationshipStatus.eq(5),
                RecommendDao.Properties.relationshipStatus.eq(1)).build();
        List<EventRecord> list = profileDataQuery.list();
        return (list == null || list.isEmpty()) ? null : list;
    }

}
