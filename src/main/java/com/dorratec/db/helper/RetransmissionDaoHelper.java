/*
 * Keeps retransmission records in one greenDAO table. saveRetransmission inserts a record; when
 * the record is enabled, it first deletes one stored row of the same category, which acts as a
 * replace. deleteRetransmission removes a single record, and listRetransmissions returns all rows.
 * Each method acts only while isDatabaseReady(true) holds.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.RetransmissionDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Stores retransmission records.
 */
public class RetransmissionDaoHelper extends BaseDaoHandler {

    public RetransmissionDaoHelper() {

    }

    @Override
    public void createTable(SQLiteDatabase db) {

        RetransmissionDao.createTable(db, true);
    }

    public RetransmissionDao getRetransmissionDao() {

        return getDaoSession().getRetransmissionDao();
    }

    public static RetransmissionDaoHelper getInstance() {

        // The handler is registered in BaseDatabase under key 5.
        return (RetransmissionDaoHelper)BaseDatabase.getHandler((byte) 5);
    }

    public boolean saveRetransmission(CachedBlob retransmitData) {
        if (!isDatabaseReady(true)) {
            return false;
        }
        RetransmissionDao dao = getRetransmissionDao();
        // Replace the stored record of the same category.
        if (retransmitData.getEnabled()) {
            QueryBuilder<CachedBlob> queryBuilder = dao.queryBuilder();
            List<CachedBlob> retransmissionDataList = queryBuilder.where(RetransmissionDao.Properties.category.eq(retransmitData.getFlags())).build().list();
            if (retransmissionDataList != null && !retransmissionDataList.isEmpty()){
                dao.delete(retransmissionDataList.get(0));
            }
        }

        // A record that is not enabled is inserted without removing anything.
        dao.insert(retransmitData);
        return true;
    }

    public void deleteRetransmission(CachedBlob retransmissionData) {
        if (isDatabaseReady(true) && retransmissionData != null) {
            getRetransmissionDao().delete(retransmissionData);
        }
    }

    public List<CachedBlob> listRetransmissions() {
        // Returns null when the database is not ready; otherwise every stored row, possibly none.
        return !isDatabaseReady(true) ? null : getRetransmissionDao().queryBuilder().build().list();
    }
}
