package com.dorratec.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorratec.db.generated.DatabaseOpenHelper;

/**
 * Connects the generated open helper to its owning database, so that schema version changes go
 * through the owner's migrate.
 */
class DbOpenHelper extends DatabaseOpenHelper {
    final BaseDatabase owner;

    public DbOpenHelper(BaseDatabase owner, Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.owner = owner;
    }

    /**
     * 数据库升级时交给所属数据库的migrate处理
     * Delegates the upgrade to the owning database's migrate.
     *
     * @param sqLiteDatabase The database
     * @param oldVersion The old version, from which to upgrade
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        owner.migrate(sqLiteDatabase, oldVersion, newVersion);
    }

    /**
     * 降级时同样交给所属数据库的migrate处理
     * Delegates the downgrade to the owning database's migrate as well.
     *
     * @param sqLiteDatabase The database
     * @param oldVersion The old version, from which to downgrade
     */
    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Downgrades reuse the upgrade path. migrate receives oldVersion greater than newVersion
        // and must handle that case itself.
        owner.migrate(sqLiteDatabase, oldVersion, newVersion);
    }
}
