/*
 * Maps entity objects to rows of the GIFT SQLite table through the hooks that greenDAO's
 * AbstractDao calls. On a write, bindValues casts the entity and bindEntity fills a prepared
 * statement's 1-based parameters, one per column. On a read, readGift builds a new entity or
 * readGiftFields refills an existing one, both counting columns from an offset the caller gives.
 * After an insert, the row id SQLite assigned is copied back into the entity as its key. Property
 * ordinal n, bind index n+1 and cursor column offset+n name the same column, so a column change
 * must be made in createTable, Properties, bindEntity and both readers.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Extends the raw AbstractDao type, so every hook receives Object and casts it to the entity
 * class; any other type fails with ClassCastException.
 */
public class GiftDao extends AbstractDao {

    /**
     * Must stay equal to the table name quoted in createTable.
     */
    public static final String TABLENAME = "GIFT";

    /**
     * Each Property takes ordinal, Java type, property name, primary-key flag and column name; the
     * ordinal is the column position the cursor readers use.
     */
    public static class Properties {

        /**
         * The only primary key; as INTEGER PRIMARY KEY, _id is SQLite's rowid for the row.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property fromUin = new Property(1, String.class, "fromUin", false, "FROM_UIN");
        public final static Property toUin = new Property(2, String.class, "toUin", false, "TO_UIN");
        /**
         * Boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property isNewReceiveGift = new Property(3, Boolean.class, "isNewReceiveGift", false, "IS_NEW_RECEIVE_GIFT");
        public final static Property giftType = new Property(4, Integer.class, "giftType", false, "GIFT_TYPE");
        /**
         * byte[] properties map to BLOB columns and are stored without parsing.
         */
        public final static Property giftData = new Property(5, byte[].class, "giftData", false, "GIFT_DATA");
        public final static Property stamp = new Property(6, Integer.class, "stamp", false, "STAMP");
        public final static Property simpleUsrInfo = new Property(7, byte[].class, "simpleUsrInfo", false, "SIMPLE_USR_INFO");
        public final static Property extInt1 = new Property(8, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extString1 = new Property(9, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(10, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(11, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extInt2 = new Property(12, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(13, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extData1 = new Property(14, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(15, byte[].class, "extData2", false, "EXT_DATA2");
    }


    /**
     * Both arguments go straight to AbstractDao, which keeps the table config and the session.
     */
    public GiftDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing when GIFT already exists; without it,
        // SQLite rejects an existing table and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the 0-based cursor positions: GIFT_TYPE is fifth, so it is read
        // at offset+4 and bound at index 5.
        db.execSQL("CREATE TABLE " + constraint + "'GIFT' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FROM_UIN' TEXT," + // 1: fromUin
                "'TO_UIN' TEXT," + // 2: toUin
                "'IS_NEW_RECEIVE_GIFT' INTEGER," + // 3: isNewReceiveGift
                "'GIFT_TYPE' INTEGER," + // 4: giftType
                "'GIFT_DATA' BLOB," + // 5: giftData
                "'STAMP' INTEGER," + // 6: stamp
                "'SIMPLE_USR_INFO' BLOB," + // 7: simpleUsrInfo
                "'EXT_INT1' INTEGER," + // 8: extInt1
                "'EXT_STRING1' TEXT," + // 9: extString1
                "'EXT_STRING2' TEXT," + // 10: extString2
                "'EXT_STRING3' TEXT," + // 11: extString3
                "'EXT_INT2' INTEGER," + // 12: extInt2
                "'EXT_INT3' INTEGER," + // 13: extInt3
                "'EXT_DATA1' BLOB," + // 14: extData1
                "'EXT_DATA2' BLOB);"); // 15: extData2
    }

    /**
     * AbstractDao fills insert and update statements through this hook, which hands off to the
     * typed binder.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntity(stmt, (ChatSettingEntity) entity);
    }

    protected void bindEntity(SQLiteStatement stmt, ChatSettingEntity entity) {
        // Null fields below are skipped rather than bound, so clearing first turns each skipped
        // parameter into NULL instead of keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getRecordId();
        // A null id leaves _id unbound, so SQLite picks a new rowid on insert, which updateKey
        // later copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // FROM_UIN is written from getTitle and read back through setTitle; each column below
        // likewise uses one matching getter/setter pair on both sides, so values round-trip.
        String fromUin = entity.getTitle();
        if (fromUin != null) {
            stmt.bindString(2, fromUin);
        }
 
        String toUin = entity.getDescription();
        if (toUin != null) {
            stmt.bindString(3, toUin);
        }
 
        Boolean isNewReceiveGift = entity.getEnabled();
        if (isNewReceiveGift != null) {
            // true binds 1 and false binds 0; the readers turn any non-zero value back into true.
            stmt.bindLong(4, isNewReceiveGift ? 1l: 0l);
        }
 
        Integer giftType = entity.getPriority();
        if (giftType != null) {
            stmt.bindLong(5, giftType);
        }
 
        byte[] giftData = entity.getDataBlob();
        if (giftData != null) {
            stmt.bindBlob(6, giftData);
        }
 
        Integer stamp = entity.getSortOrder();
        if (stamp != null) {
            stmt.bindLong(7, stamp);
        }
 
        byte[] simpleUsrInfo = entity.getRawBytes();
        if (simpleUsrInfo != null) {
            stmt.bindBlob(8, simpleUsrInfo);
        }
 
        Integer extInt1 = entity.getFlags();
        if (extInt1 != null) {
            stmt.bindLong(9, extInt1);
        }
 
        String extString1 = entity.getLabel();
        if (extString1 != null) {
            stmt.bindString(10, extString1);
        }
 
        String extString2 = entity.getTag();
        if (extString2 != null) {
            stmt.bindString(11, extString2);
        }
 
        String extString3 = entity.getNote();
        if (extString3 != null) {
            stmt.bindString(12, extString3);
        }
 
        Integer extInt2 = entity.getCount();
        if (extInt2 != null) {
            stmt.bindLong(13, extInt2);
        }
 
        Integer extInt3 = entity.getRank();
        if (extInt3 != null) {
            stmt.bindLong(14, extInt3);
        }
 
        byte[] extData1 = entity.getExtraBytes();
        if (extData1 != null) {
            stmt.bindBlob(15, extData1);
        }
 
        // The last parameter, index 16, is column 15, EXT_DATA2, by the ordinal-plus-one rule.
        byte[] extData2 = entity.getSignature();
        if (extData2 != null) {
            stmt.bindBlob(16, extData2);
        }
    }

    @Override
    public Object getKey(Object entity) {
        // The identity key is the entity's record id, and getId returns null for a null entity.
        return getId((ChatSettingEntity) entity);
    }
 

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readId(cursor, offset);
    }
    

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Offset is the index of _id in the cursor, so rows whose columns start at 0 and rows
        // where they follow other columns both work; with offset 3, GIFT_TYPE is read from column
        // 7.
        return readGift(cursor, offset);
    }
    

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Refills an instance the caller supplies instead of allocating a new one.
        readGiftFields(cursor, (ChatSettingEntity) entity, offset);
    }


    public Long readId(Cursor cursor, int offset) {
        // isNull is checked first so a NULL key gives null, not whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

    public ChatSettingEntity readGift(Cursor cursor, int offset) {
        // Passes 16 values to the entity constructor in column order, null for each NULL column,
        // so the constructor's parameters must follow this same order.
        ChatSettingEntity entity = new ChatSettingEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fromUin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // toUin
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isNewReceiveGift
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // giftType
            cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // giftData
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // stamp
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // simpleUsrInfo
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // extInt1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extString1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extString2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extString3
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // extInt2
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // extInt3
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // extData1
            cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15) // extData2
        );
        return entity;
    }
     
    public void readGiftFields(Cursor cursor, ChatSettingEntity entity, int offset) {
        // Every setter runs, receiving null for a NULL column, so no field keeps its value from
        // the entity's earlier state.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getShort != 0 maps 0 to false and 1, or any other non-zero value, to true.
        entity.setEnabled(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setPriority(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDataBlob(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRawBytes(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setFlags(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTag(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNote(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRank(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setExtraBytes(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setSignature(cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15));
     }
    
    /**
     * AbstractDao calls this after an insert, passing the row id SQLite assigned.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((ChatSettingEntity) entity, rowId);
    }

    protected Long updateKey(ChatSettingEntity entity, long rowId) {
        // Writes the generated id into the entity so later key-based calls see the new row's id.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    public Long getId(ChatSettingEntity entity) {
        // A null entity gives null instead of an exception, and so does an entity whose id was
        // never set.
        return entity != null ? entity.getRecordId() : null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the new key back into entities after an insert.
        return true;
    }
    
}
