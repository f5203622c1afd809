/*
 * Keeps promotion records and per-uin received gift statistics in two greenDAO tables that are
 * created together. savePromotions pairs each bundle entry with the extra whose name equals the
 * entry's token. It builds a record from each pair through buildPromotion and fillPromotion,
 * reuses the row id of a matching stored record from loadPromotions, and writes the batch in one
 * transaction. updatePromotion finds a stored record by code and refills it from a new extra.
 * saveGiftStatistics deletes the rows stored for a uin and then inserts one row per result. The
 * query and save methods do nothing, or return null or false, unless isDatabaseReady(true) holds.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.AccountRecord;
import com.dorratec.db.generated.ContactRecord;
import com.dorratec.db.generated.PromotionInfoDao;
import com.dorratec.db.generated.RecvGiftStatisticsDao;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.proto.BundleList;
import com.lorlerex.network.proto.RequestInfo2;
import com.lorlerex.network.proto.SearchResult;
import com.lorlerex.network.proto.Settings2;
import com.lorlerex.network.proto.Term;
import com.lorlerex.util.CheckUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores promotions and received gift statistics.
 */
public class PromotionDaoHelper extends BaseDaoHandler {

    public PromotionDaoHelper() {
    }

    @Override
    public void createTable(SQLiteDatabase db) {

        // The true argument is greenDAO's ifNotExists flag, so running this on a database that
        // already has these tables leaves them and their rows alone.
        PromotionInfoDao.createTable(db, true);
        RecvGiftStatisticsDao.createTable(db, true);
    }

    public static PromotionDaoHelper getInstance() {

        // The handler is registered in BaseDatabase under key 17; the cast throws
        // ClassCastException if a handler of another class sits under that key.
        return (PromotionDaoHelper)BaseDatabase.getHandler((byte) 17);
    }

    public PromotionInfoDao getPromotionInfoDao() {

        return getDaoSession().getPromotionInfoDao();
    }

    public RecvGiftStatisticsDao getRecvGiftStatisticsDao() {

        return getDaoSession().getRecvGiftStatisticsDao();
    }

    /**
     * Builds a promotion for every entry of the bundle that has a matching extra, keeps the row id
     * of promotions already stored and saves them all.
     * @param bundle  The promotion list.
     * @return null if the database is not ready, the bundle is null or saving failed; else the built promotions.
     */
    public List<ContactRecord> savePromotions(BundleList bundle) {

        if (!isDatabaseReady(true) || bundle == null) {
            return null;
        }

        // loadPromotions returns null both for an empty table and for a database that is not
        // ready, so an empty list stands in to keep indexOf below usable.
        List<ContactRecord> promotionsSaved = loadPromotions();
        if (promotionsSaved == null) {
            promotionsSaved = new ArrayList<ContactRecord>();
        }
        ContactRecord record;
        List<ContactRecord>  toSave = new ArrayList<ContactRecord>();

        List<RequestInfo2> promotions = bundle.getEntries();
        List<Settings2> configs = bundle.getExtras();
        for (RequestInfo2 entry : promotions) {
            for (Settings2 extraData : configs) {
                // Each entry is paired with at most one extra, namely the first in the list whose
                // name equals its token; an entry with no matching extra is not saved.
                if (extraData.getName().equals(entry.getToken())) {
                    record = buildPromotion(entry, extraData);
                    // indexOf relies on ContactRecord's equals. When the built record equals a
                    // stored one, its row id is copied so that insertOrReplace overwrites that row
                    // instead of adding a duplicate.
                    int index = promotionsSaved.indexOf(record);
                    if (index >= 0) {
                        record.setRowId(promotionsSaved.get(index).getRowId());
                    } else {
                        // The preference flag is set only for a promotion that is not stored yet
                        // and is not primary.
                        if (!record.isPrimary()) {
                            UserPreferences.getInstance().setFirstEnterOtherProfileOrMessage(true);
                        }
                    }
                    toSave.add(record);
                    // The matched extra is removed so a later entry with the same token cannot
                    // reuse it; breaking straight after the remove keeps the for-each iterator
                    // from being advanced over the changed list.
                    configs.remove(extraData);
                    break;
                }
            }
        }

        PromotionInfoDao promotionDao = getPromotionInfoDao();
        // No write happens for an empty batch, and the empty list is returned. If the transaction
        // throws, the caller gets null instead of the list.
        if (CheckUtils.isNotEmpty(toSave)) {
            try {
                promotionDao.insertOrReplaceInTx(toSave);
            } catch (Exception e) {
                toSave = null;
            }
        }
        return toSave;
    }

    public void updatePromotion(Settings2 extraData) {
        if (!isDatabaseReady(true) || extraData == null) {
            return;
        }
        PromotionInfoDao promotionDao = getPromotionInfoDao();
        ContactRecord record = getPromotionByCode(extraData.getName());
        if (record != null) {
            // Only a promotion already stored under the extra's name is changed; an unknown code
            // is ignored, and a failed update is swallowed.
            fillPromotion(record, extraData);
            try {
                promotionDao.update(record);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies the extra's scalar fields and then maps each term by its numeric key to one contact
     * field. Keys outside 1 to 15 are skipped. When two terms share a key, the later value wins.
     */
    private void fillPromotion(ContactRecord record, Settings2 extraData) {
        if (extraData == null || record == null) {
            return;
        }
        record.setGender(extraData.getCount());
        record.setRank(extraData.getLimit());
        record.setCode(extraData.getName());
        record.setShortcut(extraData.getKey());
        record.setAvatarUrl(extraData.getValue());
        record.setSignatureValue(extraData.getUnit());
        for (Term string : extraData.getConfig().getTerms()) {
            switch (string.getKey()) {
                case 15:
                    record.setCountry(string.getValue());
                    break;
                case 14:
                    record.setPostcode(string.getValue());
                    break;
                case 13:
                    record.setProvince(string.getValue());
                    break;
                case 12:
                    record.setRegion(string.getValue());
                    break;
                case 11:
                    record.setBirthday(string.getValue());
                    break;
                case 10:
                    record.setMemo(string.getValue());
                    break;
                case 9:
                    record.setMobile(string.getValue());
                    break;
                case 8:
                    record.setFax(string.getValue());
                    break;
                case 7:
                    record.setWebsite(string.getValue());
                    break;
                case 6:
                    record.setDepartment(string.getValue());
                    break;
                case 5:
                    record.setCompany(string.getValue());
                    break;
                case 4:
                    record.setEmail(string.getValue());
                    break;
                case 3:
                    record.setAddress(string.getValue());
                    break;
                case 2:
                    record.setPhone(string.getValue());
                    break;
                case 1:
                    record.setNickname(string.getValue());
                    break;
            }
        }
    }

    /**
     * Returns null only when either argument is null; otherwise the record holds the entry as its
     * detail plus everything fillPromotion copies.
     */
    private ContactRecord buildPromotion(RequestInfo2 entry, Settings2 extraData) {
        if (null == entry || extraData == null) {
            return null;
        }
        ContactRecord record = new ContactRecord();
        record.setDetail(entry);
        fillPromotion(record, extraData);
        return record;
    }

    /**
     * Returns null both when the database is not ready and when the table is empty, never an empty
     * list.
     */
    public List<ContactRecord> loadPromotions() {
        if (isDatabaseReady(true)) {
            QueryBuilder<ContactRecord> queryBuilder = getPromotionInfoDao().queryBuilder();
            Query<ContactRecord> promotionQuery = queryBuilder.build();
            List<ContactRecord> promotions = promotionQuery.list();
            if (CheckUtils.isNotEmpty(promotions)) {
                return promotions;
            }
        }
        return null;
    }

    /**
     * Returns the first non-primary promotion that has not expired yet.
     * @return null, if all promotion are expired.
     */
    public ContactRecord getValidPromotion() {

        List<ContactRecord> promotions = loadPromotions();
        if (CheckUtils.isNotEmpty(promotions)) {
            // The clock is cut to whole seconds because the detail's retry count is compared as a
            // seconds value. For example, now = 1000 keeps a record whose count is 1001 and skips
            // one whose count is 1000.
            long now = System.currentTimeMillis() / 1000;
            for (ContactRecord record : promotions) {
                // Primary promotions are never returned; the first qualifying record in query
                // order wins.
                if (!record.isPrimary() && record.getDetail().getRetryCount() > now) {
                    return record;
                }
            }
        }
        return null;
    }

    public ContactRecord getPromotionByCode(String code) {

        if (isDatabaseReady(true) && !TextUtils.isEmpty(code)) {
            QueryBuilder<ContactRecord> queryBuilder = getPromotionInfoDao().queryBuilder();
            // Only the first row with this code is returned, even if several share it.
            Query<ContactRecord> promotionQuery = queryBuilder.where(PromotionInfoDao.Properties.code.eq(code)).build();
            List<ContactRecord> promotions = promotionQuery.list();
            if (CheckUtils.isNotEmpty(promotions)) {
                return promotions.get(0);
            }
        }
        return null;
    }

    public void saveGiftStatistics(List<SearchResult> results, String uin) {
        if (!isDatabaseReady(true) || !CheckUtils.isNotEmpty(results) || TextUtils.isEmpty(uin)) {
            return;
        }

        // The rows stored for this uin are deleted before the new ones are inserted, so the table
        // keeps only the latest results for the uin. If the delete throws, the method returns
        // without inserting anything.
        List<AccountRecord> giftStatistics = loadGiftStatistics(uin);
        RecvGiftStatisticsDao giftDao = getRecvGiftStatisticsDao();
        if (CheckUtils.isNotEmpty(results)) {
            try {
                giftDao.deleteInTx(giftStatistics);
            } catch (Exception e) {
                return;
            }
        }

        List<AccountRecord> paidRecvList = new ArrayList<AccountRecord>();
        AccountRecord paidRecord;
        for (SearchResult result : results) {
            paidRecord = new AccountRecord();
            // Each new row carries the uin and exactly one search result, so the row count equals
            // the size of results.
            paidRecord.setTitle(uin);
            paidRecord.setProfile(result);
            paidRecvList.add(paidRecord);
        }
        if (CheckUtils.isNotEmpty(paidRecvList)) {
            try {
                // A failed insert is swallowed, and the earlier delete is not undone.
                giftDao.insertInTx(paidRecvList);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns null for an empty uin, a database that is not ready, or no stored rows.
     */
    public List<AccountRecord> loadGiftStatistics(String uin) {
        if (!isDatabaseReady(true) || TextUtils.isEmpty(uin)) {
            return null;
        }
        QueryBuilder<AccountRecord> giftStatisticsQueryBuilder = getRecvGiftStatisticsDao().queryBuilder();
        Query<AccountRecord> giftStatisticsQuery = giftStatisticsQueryBuilder.where(RecvGiftStatisticsDao.Properties.uin.eq(uin)).build();
        List<AccountRecord> giftStatistics = giftStatisticsQuery.list();
        if (CheckUtils.isNotEmpty(giftStatistics)) {
            return giftStatistics;
        }
        return null;
    }

}
