/*
 * Base for each table handler. UserDatabase calls createTable after opening, and the helpers read
 * readiness and the shared session from the single database instance.
 */
package com.dorratec.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.BaseDatabase;
import com.dorratec.db.generated.GeneratedDaoSession;

public abstract class BaseDaoHandler {

    public abstract void createTable(SQLiteDatabase sqLiteDatabase);

    public boolean isDatabaseReady(boolean detail) {
        return BaseDatabase.getInstance().isReady(detail);
    }

    public GeneratedDaoSession getDaoSession() {
        return BaseDatabase.getInstance().getDaoSession(false);
    }

}
