/*
 * Records purchases keyed by an md5 string, with a url and an integer type, in one greenDAO table,
 * and serves them through the PurchaseRecords interface. savePurchaseMd5 inserts a new row, or
 * updates the status of the row that findByMd5 finds. hasPurchase needs both the md5 and the
 * status to match. deletePurchase removes every row with that md5. The queries run only while
 * isDatabaseReady(true) holds.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.FileRecord2;
import com.dorratec.db.generated.PurchaseMd5Dao;
import com.lorlerex.billing.PurchaseRecords;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PurchaseMd5DaoHelper extends BaseDaoHandler implements PurchaseRecords {

    public PurchaseMd5DaoHelper() {
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        PurchaseMd5Dao.createTable(db, true);
    }

    public PurchaseMd5Dao getPurchaseMd5Dao() {
        return getDaoSession().getPurchaseMd5Dao();
    }

    public static PurchaseMd5DaoHelper getInstance() {

        // The handler is registered in BaseDatabase under key 6.
        return (PurchaseMd5DaoHelper) BaseDatabase.getHandler((byte) 6);
    }

    public boolean savePurchaseMd5(String md5, String url, int type) {
        if (!isDatabaseReady(true) || TextUtils.isEmpty(md5) || TextUtils.isEmpty(url)) {
            return false;
        }
        PurchaseMd5Dao dao = getPurchaseMd5Dao();
        // This is an upsert on md5. An existing row keeps its original url and only its status
        // changes, so save("a","u1",1) followed by save("a","u2",2) leaves url u1 with status 2.
        FileRecord2 record = findByMd5(md5);
        if (record == null) {
            record = new FileRecord2();
            record.setMd5(md5);
            record.setExtString1(url);
            record.setStatus(type);
            // Insert and update errors are not caught here and reach the caller.
            dao.insert(record);
        } else {
            record.setStatus(type);
            dao.update(record);
        }
        return true;
    }

    public FileRecord2 findByMd5(String md5) {
        if (isDatabaseReady(true)) {
            QueryBuilder<FileRecord2> queryBuilder = getPurchaseMd5Dao().queryBuilder();
            Query<FileRecord2> query = queryBuilder.where(PurchaseMd5Dao.Properties.md5.eq(md5)).build();
            List<FileRecord2> list = query.list();
            if (list == null || list.isEmpty()) {
                return null;
            } else {
                // With several rows for one md5, only the first returned by the query is used.
                return list.get(0);
            }
        }
        return null;
    }

    public boolean hasPurchase(String md5, int type) {
        if (isDatabaseReady(true)) {
            QueryBuilder<FileRecord2> queryBuilder = getPurchaseMd5Dao().queryBuilder();
            // Both conditions must hold, so a row with the same md5 but another status gives
            // false.
            Query<FileRecord2> query = queryBuilder.where(PurchaseMd5Dao.Properties.md5.eq(md5),
                    PurchaseMd5Dao.Properties.status.eq(type)).build();
            List<FileRecord2> list = query.list();
            return list != null && !list.isEmpty();
        }
        return false;
    }

    /**
     * Deletes every row stored under the given md5.
     */
    public void deletePurchase(String path) {
        if (!isDatabaseReady(true) || TextUtils.isEmpty(path)) {
            return;
        }
        PurchaseMd5Dao dao = getPurchaseMd5Dao();
        QueryBuilder<FileRecord2> queryBuilder = dao.queryBuilder();
        // The path argument is compared against the md5 column. Delete errors are swallowed.
        Query<FileRecord2> query = queryBuilder.where(PurchaseMd5Dao.Properties.md5.eq(path)).build();
        List<FileRecord2> list = query.list();
        if (list != null && !list.isEmpty()) {
            try {
                dao.deleteInTx(list);
            } catch (Exception e) {

            }
        }
    }
}
