/*
 * Maps ShelfRecord objects to rows of the SQLite table LIKE_LIST for greenDAO's AbstractDao, with
 * a Long key in _id and four more columns. bindValues writes an entity into a reused insert
 * statement, and the readEntity methods build or refill one from a cursor, so the column order in
 * createTable, the Property ordinals and the bind and cursor indexes must stay aligned. The UIN
 * column is filled from the entity's name and RECOMMEND_DATE from its createdAt. A Date is stored
 * as an INTEGER of epoch milliseconds.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "LIKE_LIST": the users the signed-in user liked.
 */
public class LikeListDao extends AbstractDao<ShelfRecord, Long> {

    public static final String TABLENAME = "LIKE_LIST";

    /**
     * Properties of entity ShelfRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property recommendId = new Property(3, Long.class, "recommendId", false, "RECOMMEND_ID");
        /**
         * The Date property maps to an INTEGER column; conversion to and from milliseconds happens
         * in bindValues and readEntity.
         */
        public final static Property recommendDate = new Property(4, Date.class, "recommendDate", false, "RECOMMEND_DATE");
    }

    public LikeListDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, creating the table a second time fails because it already
        // exists; _id declared as INTEGER PRIMARY KEY is the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "'LIKE_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UIN' TEXT," + // 1: uin
                "'TYPE' INTEGER," + // 2: type
                "'RECOMMEND_ID' INTEGER," + // 3: recommendId
                "'RECOMMEND_DATE' INTEGER);"); // 4: recommendDate
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShelfRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The uin property is read through getName, and readEntity writes it back through setName,
        // so these two accessors must stay paired.
        String uin = entity.getName();
        if (uin != null) {
            stmt.bindString(2, uin);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Long recommendId = entity.getRecommendId();
        if (recommendId != null) {
            stmt.bindLong(4, recommendId);
        }
 
        Date recommendDate = entity.getCreatedAt();
        if (recommendDate != null) {
            // Only the millisecond value is stored: a date 1500 ms after the epoch binds 1500 and
            // reads back as new Date(1500).
            stmt.bindLong(5, recommendDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShelfRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; each column is tested with isNull so that
        // a NULL stays null instead of turning into a number or a Date.
        ShelfRecord entity = new ShelfRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uin
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // recommendId
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // recommendDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShelfRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecommendId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreatedAt(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShelfRecord entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that it carries its key after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShelfRecord entity) {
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
