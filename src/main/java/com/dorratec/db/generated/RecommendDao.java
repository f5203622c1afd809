/*
 * Maps EventRecord objects to rows of the SQLite table RECOMMEND for greenDAO's AbstractDao, which
 * calls the overrides here when it inserts, loads and refreshes entities. createTable builds the
 * 23-column table. bindValues copies an entity's fields into a prepared statement by 1-based
 * parameter index. readKey and the two readEntity methods read values back from a cursor by
 * 0-based position plus an offset. Column n of the CREATE statement is Property ordinal n, bind
 * index n+1 and cursor position offset+n, so all four must change together. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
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
 * The entity type is EventRecord and the key type is Long, taken from the _id column.
 */
public class RecommendDao extends AbstractDao<EventRecord, Long> {

    /**
     * This name must match the table literal used in createTable.
     */
    public static final String TABLENAME = "RECOMMEND";

    /**
     * Properties of entity EventRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal and its last is the column name.
         * Only id is flagged as the primary key, and it maps to _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property seq = new Property(3, Integer.class, "seq", false, "SEQ");
        public final static Property avatarUrl = new Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property relationshipStatus = new Property(5, Integer.class, "relationshipStatus", false, "RELATIONSHIP_STATUS");
        public final static Property usrInfo = new Property(6, byte[].class, "usrInfo", false, "USR_INFO");
        public final static Property picList = new Property(7, byte[].class, "picList", false, "PIC_LIST");
        /**
         * The date is kept as an INTEGER count of milliseconds, written with Date.getTime and
         * rebuilt with new Date(long) on read.
         */
        public final static Property recommendDate = new Property(8, Date.class, "recommendDate", false, "RECOMMEND_DATE");
        public final static Property usrId = new Property(9, byte[].class, "usrId", false, "USR_ID");
        public final static Property age = new Property(10, Integer.class, "age", false, "AGE");
        public final static Property sex = new Property(11, String.class, "sex", false, "SEX");
        public final static Property city = new Property(12, String.class, "city", false, "CITY");
        public final static Property hobby = new Property(13, byte[].class, "hobby", false, "HOBBY");
        public final static Property luxury = new Property(14, byte[].class, "luxury", false, "LUXURY");
        public final static Property extString1 = new Property(15, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extData1 = new Property(16, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extInt1 = new Property(17, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(18, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(19, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString2 = new Property(20, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(21, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData2 = new Property(22, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * Both arguments go unchanged to AbstractDao, which works against the database and table
     * details held in the config.
     */
    public RecommendDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL reads CREATE TABLE IF NOT EXISTS 'RECOMMEND' (...),
        // and an existing table is left alone. When it is false, an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become TEXT columns, Integer, Long and Date fields become INTEGER, and
        // byte arrays become BLOB. The trailing comments name the entity field that feeds each
        // column.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: rowId
                "'UIN' TEXT," + // 1: code
                "'NAME' TEXT," + // 2: label
                "'SEQ' INTEGER," + // 3: kind
                "'AVATAR_URL' TEXT," + // 4: source
                "'RELATIONSHIP_STATUS' INTEGER," + // 5: priority
                "'USR_INFO' BLOB," + // 6: rawPayload
                "'PIC_LIST' BLOB," + // 7: extraData
                "'RECOMMEND_DATE' INTEGER," + // 8: createdAt
                "'USR_ID' BLOB," + // 9: rawDetail
                "'AGE' INTEGER," + // 10: retryCount
                "'SEX' TEXT," + // 11: host
                "'CITY' TEXT," + // 12: ownerName
                "'HOBBY' BLOB," + // 13: thumbnail
                "'LUXURY' BLOB," + // 14: snapshot
                "'EXT_STRING1' TEXT," + // 15: progressInfo
                "'EXT_DATA1' BLOB," + // 16: attachment
                "'EXT_INT1' INTEGER," + // 17: offset
                "'EXT_INT2' INTEGER," + // 18: limit
                "'EXT_INT3' INTEGER," + // 19: total
                "'EXT_STRING2' TEXT," + // 20: mode
                "'EXT_STRING3' TEXT," + // 21: tagName
                "'EXT_DATA2' BLOB);"); // 22: extra
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventRecord entity) {
        // Clearing first resets every parameter to NULL. A null field below is skipped rather than
        // bound, so it stores NULL instead of a value left over from the last entity bound to this
        // reused statement.
        stmt.clearBindings();
 
        // If rowId is null, parameter 1 stays NULL. Because _id is INTEGER PRIMARY KEY, SQLite
        // then picks the row id itself on insert.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        // The Integer is unboxed and widened for bindLong, so a kind of 7 is bound as 7L and read
        // back later with getInt.
        Integer kind = entity.getKind();
        if (kind != null) {
            stmt.bindLong(4, kind);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(6, priority);
        }
 
        byte[] rawPayload = entity.getRawPayload();
        if (rawPayload != null) {
            stmt.bindBlob(7, rawPayload);
        }
 
        byte[] extraData = entity.getExtraData();
        if (extraData != null) {
            stmt.bindBlob(8, extraData);
        }
 
        // The Date is stored as its epoch milliseconds. A Date whose getTime is 1500 is stored as
        // 1500 and comes back as new Date(1500).
        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt.getTime());
        }
 
        byte[] rawDetail = entity.getRawDetail();
        if (rawDetail != null) {
            stmt.bindBlob(10, rawDetail);
        }
 
        Integer retryCount = entity.getRetryCount();
        if (retryCount != null) {
            stmt.bindLong(11, retryCount);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(12, host);
        }
 
        String ownerName = entity.getOwnerName();
        if (ownerName != null) {
            stmt.bindString(13, ownerName);
        }
 
        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(14, thumbnail);
        }
 
        byte[] snapshot = entity.getSnapshot();
        if (snapshot != null) {
            stmt.bindBlob(15, snapshot);
        }
 
        String progressInfo = entity.getProgressInfo();
        if (progressInfo != null) {
            stmt.bindString(16, progressInfo);
        }
 
        byte[] attachment = entity.getAttachment();
        if (attachment != null) {
            stmt.bindBlob(17, attachment);
        }
 
        Integer offset = entity.getOffset();
        if (offset != null) {
            stmt.bindLong(18, offset);
        }
 
        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(19, limit);
        }
 
        Integer total = entity.getTotal();
        if (total != null) {
            stmt.bindLong(20, total);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(21, mode);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(22, tagName);
        }
 
        byte[] extra = entity.getExtra();
        if (extra != null) {
            stmt.bindBlob(23, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at the given offset is read. A NULL there yields null instead of
        // relying on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity, passing constructor arguments in column order, and maps every NULL
        // column to null rather than 0 or an empty value. The offset is the cursor position of
        // this entity's first column: with offset 0 the date is at column 8, and with offset 3 it
        // is at column 11.
        EventRecord entity = new EventRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // kind
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // priority
            cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // rawPayload
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // extraData
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createdAt
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // rawDetail
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // retryCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // host
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ownerName
            cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13), // thumbnail
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // snapshot
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // progressInfo
            cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16), // attachment
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // offset
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // limit
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // total
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // tagName
            cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventRecord entity, int offset) {
        // Fills an existing entity in place, using the same column-to-field mapping as the
        // constructor form. Every setter is called, so a NULL column overwrites any earlier value
        // with null.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKind(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriority(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRawPayload(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setExtraData(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setRawDetail(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setRetryCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHost(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOwnerName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThumbnail(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
        entity.setSnapshot(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setProgressInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAttachment(cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16));
        entity.setOffset(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLimit(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setTotal(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTagName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtra(cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventRecord entity, long rowId) {
        // Stores the row id that SQLite assigned, so that the entity and its key agree after the
        // insert, and returns the same value as the key.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventRecord entity) {
        // A null entity and an entity that has no rowId yet both give a null key.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true reports to AbstractDao that this entity can be changed after
        // construction, as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
