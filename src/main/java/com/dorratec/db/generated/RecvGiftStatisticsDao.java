/*
 * Maps AccountRecord objects to rows of the 11-column SQLite table RECV_GIFT_STATISTICS for
 * greenDAO's AbstractDao. It follows the same rule as RecommendDao: column n is Property ordinal
 * n, statement parameter n+1 in bindValues and cursor position offset+n in readKey and readEntity.
 * Any column change must touch createTable, Properties, bindValues and both readEntity methods
 * together. updateKeyAfterInsert copies the row id that SQLite assigns back into the entity.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The entity type is AccountRecord and the key type is Long, backed by the _id column.
 */
public class RecvGiftStatisticsDao extends AbstractDao<AccountRecord, Long> {

    /**
     * This name must match the literal used in createTable's CREATE statement.
     */
    public static final String TABLENAME = "RECV_GIFT_STATISTICS";

    /**
     * Properties of entity AccountRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the column positions, and only id is flagged as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property giftStatItem = new Property(2, byte[].class, "giftStatItem", false, "GIFT_STAT_ITEM");
        public final static Property extInt1 = new Property(3, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(4, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(5, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString1 = new Property(6, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(7, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(8, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1 = new Property(9, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(10, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * Both arguments are handed unchanged to AbstractDao.
     */
    public RecvGiftStatisticsDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false and the table already exists, execSQL throws. When it is true,
        // the existing table is kept.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing comments give the entity field behind each column. Strings map to TEXT,
        // Integers and the Long key to INTEGER, and byte arrays to BLOB.
        db.execSQL("CREATE TABLE " + constraint + "'RECV_GIFT_STATISTICS' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: rowId
                "'UIN' TEXT," + // 1: title
                "'GIFT_STAT_ITEM' BLOB," + // 2: rawData
                "'EXT_INT1' INTEGER," + // 3: seq
                "'EXT_INT2' INTEGER," + // 4: retries
                "'EXT_INT3' INTEGER," + // 5: timeout
                "'EXT_STRING1' TEXT," + // 6: url
                "'EXT_STRING2' TEXT," + // 7: method
                "'EXT_STRING3' TEXT," + // 8: token
                "'EXT_DATA1' BLOB," + // 9: bodyData
                "'EXT_DATA2' BLOB);"); // 10: checksum
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AccountRecord entity) {
        // Resetting all 11 parameters to NULL means a skipped null field stores NULL, not a value
        // from the previous use of the statement.
        stmt.clearBindings();
 
        // A null rowId leaves _id unbound, so SQLite assigns the next row id on insert.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        byte[] rawData = entity.getRawData();
        if (rawData != null) {
            stmt.bindBlob(3, rawData);
        }
 
        // Integer fields are unboxed and widened for bindLong, so a seq of 3 is bound as 3L.
        Integer seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(4, seq);
        }
 
        Integer retries = entity.getRetries();
        if (retries != null) {
            stmt.bindLong(5, retries);
        }
 
        Integer timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindLong(6, timeout);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(8, method);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
 
        byte[] bodyData = entity.getBodyData();
        if (bodyData != null) {
            stmt.bindBlob(10, bodyData);
        }
 
        byte[] checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindBlob(11, checksum);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id at the offset is NULL, for example before a row has a key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountRecord readEntity(Cursor cursor, int offset) {
        // Creates a new entity from the cursor, with arguments in column order starting at offset.
        // With offset 2, for example, the title comes from column 3. Any NULL column becomes null.
        AccountRecord entity = new AccountRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // rawData
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // seq
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // retries
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // timeout
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // method
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // bodyData
            cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10) // checksum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountRecord entity, int offset) {
        // Updates an existing entity in place with the same mapping, so NULL columns reset fields
        // to null.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRawData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setSeq(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRetries(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTimeout(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMethod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBodyData(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setChecksum(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AccountRecord entity, long rowId) {
        // Copies the assigned row id into the entity and returns it as the key.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountRecord entity) {
        // Gives null both for a null entity and for an entity whose rowId is unset.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that AccountRecord has setters and can be changed
        // in place.
        return true;
    }
    
}
