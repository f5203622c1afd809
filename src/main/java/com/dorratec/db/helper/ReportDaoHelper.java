/*
 * Handler whose work is creating the report table, leaving it alone if it already exists.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.generated.ReportDao;

public class ReportDaoHelper extends BaseDaoHandler {

    public ReportDaoHelper() {

    }

    @Override
    public void createTable(SQLiteDatabase db) {

        ReportDao.createTable(db, true);
    }
}
