/*
 * Only creates the FAQ table when a user database opens; it adds no queries of its own.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.generated.FAQDao;

public class FaqHandler extends BaseDaoHandler {

    @Override
    public void createTable(SQLiteDatabase sqLiteDatabase) {
        FAQDao.createTable(sqLiteDatabase, true);
    }
}
