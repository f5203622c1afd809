/*
 * Maps MomentList objects to the single _id column of MOMENT_LIST through the greenDAO base class.
 * The table is created by createTable, and entities are written through bindValues and read back
 * through readEntity or readKey. After an insert, updateKeyAfterInsert stores the row id in the
 * entity, so a later update or delete by key refers to that row.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MOMENT_LIST".
 */
public class MomentListDao extends AbstractDao<MomentList, Long> {

    public static final String TABLENAME = "MOMENT_LIST";

    /**
     * Properties of entity MomentList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal, 0, ties this property to the first column in createTable and to offset + 0
         * in every read, and true marks it as the key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
    }

    public MomentListDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MOMENT_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MomentList entity) {
        // Unbound parameters are NULL after the clear, so a null id inserts NULL and lets SQLite
        // choose the row id for the INTEGER PRIMARY KEY column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MomentList readEntity(Cursor cursor, int offset) {
        MomentList entity = new MomentList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MomentList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MomentList entity, long rowId) {
        // Writes the row id of the insert back into the entity, so an object inserted with a null
        // id ends up with its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MomentList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
