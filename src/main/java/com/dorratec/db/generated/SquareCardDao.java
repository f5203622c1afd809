/*
 * Stores ConversationItem objects in the SQUARE_CARD table, fourteen columns keyed by _id.
 * bindValues writes an item's fields into an insert, readKey reads only the key, and the two
 * readEntity methods build or refill an item from a cursor row. Most column names differ from the
 * entity's accessors; for example, UIN comes from userId, INDEX from age and EXT_INT2 from
 * readState. These three methods hold that mapping, so renaming either side means editing all of
 * them so each value keeps its position.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SQUARE_CARD": the cards of the card square, one per user (uin); extInt2 marks a
 * card as selected.
 */
public class SquareCardDao extends AbstractDao<ConversationItem, Long> {

    public static final String TABLENAME = "SQUARE_CARD";

    /**
     * Properties of entity ConversationItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's place in CREATE TABLE and its cursor offset; bind
         * indexes are one higher.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property index = new Property(2, Integer.class, "index", false, "INDEX");
        public final static Property sortId = new Property(3, Integer.class, "sortId", false, "SORT_ID");
        public final static Property isOperation = new Property(4, Boolean.class, "isOperation", false, "IS_OPERATION");
        public final static Property usrInfo = new Property(5, byte[].class, "usrInfo", false, "USR_INFO");
        public final static Property extInt1 = new Property(6, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(7, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(8, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString1 = new Property(9, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(10, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(11, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1 = new Property(12, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(13, byte[].class, "extData2", false, "EXT_DATA2");
    }

    public SquareCardDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column name is quoted, which is what lets INDEX, an SQL keyword, be used as a
        // column name here.
        db.execSQL("CREATE TABLE " + constraint + "'SQUARE_CARD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UIN' TEXT," + // 1: uin
                "'INDEX' INTEGER," + // 2: index
                "'SORT_ID' INTEGER," + // 3: sortId
                "'IS_OPERATION' INTEGER," + // 4: isOperation
                "'USR_INFO' BLOB," + // 5: usrInfo
                "'EXT_INT1' INTEGER," + // 6: extInt1
                "'EXT_INT2' INTEGER," + // 7: extInt2
                "'EXT_INT3' INTEGER," + // 8: extInt3
                "'EXT_STRING1' TEXT," + // 9: extString1
                "'EXT_STRING2' TEXT," + // 10: extString2
                "'EXT_STRING3' TEXT," + // 11: extString3
                "'EXT_DATA1' BLOB," + // 12: extData1
                "'EXT_DATA2' BLOB);"); // 13: extData2
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ConversationItem entity) {
        // Clearing first keeps values bound for the previous card from reaching this insert when
        // one of this item's fields is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // UIN is taken from getUserId and bound at index 2, one above its ordinal 1.
        String uin = entity.getUserId();
        if (uin != null) {
            stmt.bindString(2, uin);
        }
 
        // INDEX is filled from getAge, and SORT_ID below from getVisitCount; a null value leaves
        // the column NULL.
        Integer index = entity.getAge();
        if (index != null) {
            stmt.bindLong(3, index);
        }
 
        Integer sortId = entity.getVisitCount();
        if (sortId != null) {
            stmt.bindLong(4, sortId);
        }
 
        // online is stored in IS_OPERATION as 1 or 0; null leaves the column NULL.
        Boolean isOperation = entity.getOnline();
        if (isOperation != null) {
            stmt.bindLong(5, isOperation ? 1L: 0L);
        }
 
        // rawData goes into USR_INFO as a BLOB.
        byte[] usrInfo = entity.getRawData();
        if (usrInfo != null) {
            stmt.bindBlob(6, usrInfo);
        }
 
        Integer extInt1 = entity.getRank();
        if (extInt1 != null) {
            stmt.bindLong(7, extInt1);
        }
 
        // EXT_INT2 takes readState; its bind index 8 is ordinal 7 plus one.
        Integer extInt2 = entity.getReadState();
        if (extInt2 != null) {
            stmt.bindLong(8, extInt2);
        }
 
        Integer extInt3 = entity.getLevel();
        if (extInt3 != null) {
            stmt.bindLong(9, extInt3);
        }
 
        String extString1 = entity.getNickname();
        if (extString1 != null) {
            stmt.bindString(10, extString1);
        }
 
        String extString2 = entity.getCity();
        if (extString2 != null) {
            stmt.bindString(11, extString2);
        }
 
        String extString3 = entity.getAvatarUrl();
        if (extString3 != null) {
            stmt.bindString(12, extString3);
        }
 
        // The two blob extras come from getThumbnail and getPhoto, in that order, at indexes 13
        // and 14.
        byte[] extData1 = entity.getThumbnail();
        if (extData1 != null) {
            stmt.bindBlob(13, extData1);
        }
 
        byte[] extData2 = entity.getPhoto();
        if (extData2 != null) {
            stmt.bindBlob(14, extData2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read, so a caller can learn the key without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConversationItem readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the ConversationItem constructor must take them in
        // this same order: id, userId, age, visitCount, online, rawData, rank, readState, level,
        // nickname, city, avatarUrl, thumbnail, photo.
        ConversationItem entity = new ConversationItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uin
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // index
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sortId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isOperation
            cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // usrInfo
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // extInt1
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // extInt2
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // extInt3
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extString1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extString2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extString3
            cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12), // extData1
            cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13) // extData2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationItem entity, int offset) {
        // Overwrites every field of an existing item from the row; with offset 2, for example, the
        // id comes from cursor column 2 and the photo from column 15.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAge(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVisitCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // setOnline gets false for a stored 0 and true for any non-zero value; NULL stays null.
        entity.setOnline(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRawData(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setRank(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // These setters must pair with the getters in bindValues, or a value written to one column
        // would come back in a different field.
        entity.setReadState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLevel(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setNickname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAvatarUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThumbnail(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));
        entity.setPhoto(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ConversationItem entity, long rowId) {
        // Records the SQLite-assigned row id in the item and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConversationItem entity) {
        // Returns the item's id, which is null before the first insert unless the caller set one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class write keys into ConversationItem objects.
        return true;
    }
    
}
