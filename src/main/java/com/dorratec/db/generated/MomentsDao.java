/*
 * Persists ConversationRecord objects in the MOMENTS SQLite table through greenDAO's AbstractDao,
 * which calls the members here when it inserts, updates and loads rows. createTable declares 23
 * columns. bindValues copies an entity's fields into a prepared statement's numbered slots.
 * readEntity and readKey turn a cursor row back into an entity or its key, and
 * updateKeyAfterInsert writes the new row id into the entity. A null field is stored as SQL NULL,
 * and a NULL column comes back as null. The Object overloads only cast and forward to the
 * ConversationRecord versions.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ConversationRecord entities to the MOMENTS table; the column order in createTable, the bind
 * slots in bindValues and the cursor offsets in readEntity must stay in step with
 * MomentsDao.Properties.
 */
public class MomentsDao extends AbstractDao {
    /**
     * Same name as the table that createTable builds; the two literals are separate, so a rename
     * must change both.
     */
    public static final String TABLENAME = "MOMENTS";

    /**
     * Each Property is built from the ordinal, Java type, field name, primary-key flag and column
     * name. The ordinal is the cursor offset used in readEntity, and the ordinal plus one is the
     * bind slot used in bindValues. Only _id has the key flag set.
     */
    public static class Properties {
        public static final Property idProperty = new Property(0, Long.class, "id", true, "_id");
        /**
         * The momentsId property is filled from the entity's getUid in bindValues and written back
         * through setUid in readEntity. No accessor with the property's own name is used.
         */
        public static final Property momentsId = new Property(1, String.class, "momentsId", false, "MOMENTS_ID");
        public static final Property uin = new Property(2, String.class, "uin", false, "UIN");
        public static final Property state = new Property(3, Integer.class, "state", false, "STATE");
        public static final Property indexTabNearby = new Property(4, Integer.class, "indexTabNearby", false, "INDEX_TAB_NEARBY");
        public static final Property indexTabHot = new Property(5, Integer.class, "indexTabHot", false, "INDEX_TAB_HOT");
        public static final Property indexTabLike = new Property(6, Integer.class, "indexTabLike", false, "INDEX_TAB_LIKE");
        public static final Property pushCommentIdArray = new Property(7, String.class, "pushCommentIdArray", false, "PUSH_COMMENT_ID_ARRAY");
        public static final Property pushFavourIdArray = new Property(8, String.class, "pushFavourIdArray", false, "PUSH_FAVOUR_ID_ARRAY");
        public static final Property pushMaxIndex = new Property(9, Integer.class, "pushMaxIndex", false, "PUSH_MAX_INDEX");
        public static final Property pushUnReadCommentCount = new Property(10, Integer.class, "pushUnReadCommentCount", false, "PUSH_UN_READ_COMMENT_COUNT");
        public static final Property pushUnReadFavourCount = new Property(11, Integer.class, "pushUnReadFavourCount", false, "PUSH_UN_READ_FAVOUR_COUNT");
        public static final Property notPostCommentIdArray = new Property(12, String.class, "notPostCommentIdArray", false, "NOT_POST_COMMENT_ID_ARRAY");
        public static final Property notPostFavourIdArray = new Property(13, String.class, "notPostFavourIdArray", false, "NOT_POST_FAVOUR_ID_ARRAY");
        /**
         * One of three BLOB columns, along with extData1 and extData2. The byte arrays are bound
         * and read whole through bindBlob and getBlob.
         */
        public static final Property momentsData = new Property(14, byte[].class, "momentsData", false, "MOMENTS_DATA");
        public static final Property extInt1 = new Property(15, Integer.class, "extInt1", false, "EXT_INT1");
        public static final Property extInt2 = new Property(16, Integer.class, "extInt2", false, "EXT_INT2");
        public static final Property extInt3 = new Property(17, Integer.class, "extInt3", false, "EXT_INT3");
        public static final Property extString1 = new Property(18, String.class, "extString1", false, "EXT_STRING1");
        public static final Property extString2 = new Property(19, String.class, "extString2", false, "EXT_STRING2");
        public static final Property extString3 = new Property(20, String.class, "extString3", false, "EXT_STRING3");
        public static final Property extData1 = new Property(21, byte[].class, "extData1", false, "EXT_DATA1");
        public static final Property extData2 = new Property(22, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * Passes both arguments straight to AbstractDao and keeps no state of its own.
     */
    public MomentsDao(DaoConfig daoConfig, GeneratedDaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Builds one CREATE TABLE statement and runs it with execSQL. With ifNotExists true, the text
     * starts "CREATE TABLE IF NOT EXISTS 'MOMENTS' (", so a call on an existing table does
     * nothing. With false, SQLite raises an error if the table is already there.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean ifNotExists) {
        StringBuilder append = new StringBuilder().append("CREATE TABLE ");
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order matches the ordinals 0 to 22 in Properties. _id is declared INTEGER
        // PRIMARY KEY, which makes it SQLite's rowid alias. No other column has a constraint, so
        // every other column accepts NULL and duplicate values.
        sQLiteDatabase.execSQL(append.append(str).append("'MOMENTS' (").append("'_id' INTEGER PRIMARY KEY ,").append("'MOMENTS_ID' TEXT,").append("'UIN' TEXT,").append("'STATE' INTEGER,").append("'INDEX_TAB_NEARBY' INTEGER,").append("'INDEX_TAB_HOT' INTEGER,").append("'INDEX_TAB_LIKE' INTEGER,").append("'PUSH_COMMENT_ID_ARRAY' TEXT,").append("'PUSH_FAVOUR_ID_ARRAY' TEXT,").append("'PUSH_MAX_INDEX' INTEGER,").append("'PUSH_UN_READ_COMMENT_COUNT' INTEGER,").append("'PUSH_UN_READ_FAVOUR_COUNT' INTEGER,").append("'NOT_POST_COMMENT_ID_ARRAY' TEXT,").append("'NOT_POST_FAVOUR_ID_ARRAY' TEXT,").append("'MOMENTS_DATA' BLOB,").append("'EXT_INT1' INTEGER,").append("'EXT_INT2' INTEGER,").append("'EXT_INT3' INTEGER,").append("'EXT_STRING1' TEXT,").append("'EXT_STRING2' TEXT,").append("'EXT_STRING3' TEXT,").append("'EXT_DATA1' BLOB,").append("'EXT_DATA2' BLOB);").toString());
    }

    // Untyped entry point from AbstractDao; delegates to the typed overload.
    @Override
    protected void bindValues(SQLiteStatement sQLiteStatement, Object entity) {
        bindValues(sQLiteStatement, (ConversationRecord) entity);
    }

    /**
     * Fills slots 1 to 23 in Properties order; each slot is the ordinal plus one because
     * SQLiteStatement counts from 1. A null field is skipped, which leaves its slot unbound, and
     * SQLite then stores NULL for it.
     */
    protected void bindValues(SQLiteStatement sQLiteStatement, ConversationRecord conversationRecord) {
        // Clears values left over from an earlier use of the same statement. Without this, a null
        // field in this entity would keep the previous entity's value in its slot.
        sQLiteStatement.clearBindings();
        Long id = conversationRecord.getId();
        // A null id leaves slot 1 NULL. For an INTEGER PRIMARY KEY column, an insert then receives
        // a fresh rowid from SQLite, which updateKeyAfterInsert copies back into the entity.
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }

        // The MOMENTS_ID column, in slot 2, takes its value from getUid.
        String momentsId = conversationRecord.getUid();
        if (momentsId != null) {
            sQLiteStatement.bindString(2, momentsId);
        }

        String uin = conversationRecord.getUin();
        if (uin != null) {
            sQLiteStatement.bindString(3, uin);
        }

        Integer state = conversationRecord.getState();
        if (state != null) {
            // Integer fields are widened to long because SQLiteStatement binds integers only
            // through bindLong. The sign is kept, so a state of -1 is stored as -1.
            sQLiteStatement.bindLong(4, (long) state.intValue());
        }

        Integer indexTabNearby = conversationRecord.getIndexTabNearby();
        if (indexTabNearby != null) {
            sQLiteStatement.bindLong(5, (long) indexTabNearby.intValue());
        }

        Integer indexTabHot = conversationRecord.getIndexTabHot();
        if (indexTabHot != null) {
            sQLiteStatement.bindLong(6, (long) indexTabHot.intValue());
        }

        Integer indexTabLike = conversationRecord.getIndexTabLike();
        if (indexTabLike != null) {
            sQLiteStatement.bindLong(7, (long) indexTabLike.intValue());
        }

        String pushCommentIdArray = conversationRecord.getPushCommentIdArray();
        if (pushCommentIdArray != null) {
            sQLiteStatement.bindString(8, pushCommentIdArray);
        }

        String pushFavourIdArray = conversationRecord.getPushFavourIdArray();
        if (pushFavourIdArray != null) {
            sQLiteStatement.bindString(9, pushFavourIdArray);
        }

        Integer pushMaxIndex = conversationRecord.getPushMaxIndex();
        if (pushMaxIndex != null) {
            sQLiteStatement.bindLong(10, (long) pushMaxIndex.intValue());
        }

        Integer pushUnReadCommentCount = conversationRecord.getPushUnReadCommentCount();
        if (pushUnReadCommentCount != null) {
            sQLiteStatement.bindLong(11, (long) pushUnReadCommentCount.intValue());
        }

        Integer pushUnReadFavourCount = conversationRecord.getPushUnReadFavourCount();
        if (pushUnReadFavourCount != null) {
            sQLiteStatement.bindLong(12, (long) pushUnReadFavourCount.intValue());
        }

        String notPostCommentIdArray = conversationRecord.getNotPostCommentIdArray();
        if (notPostCommentIdArray != null) {
            sQLiteStatement.bindString(13, notPostCommentIdArray);
        }

        String notPostFavourIdArray = conversationRecord.getNotPostFavourIdArray();
        if (notPostFavourIdArray != null) {
            sQLiteStatement.bindString(14, notPostFavourIdArray);
        }

        byte[] momentsData = conversationRecord.getMomentsData();
        if (momentsData != null) {
            // Worked example: momentsData has ordinal 14 in Properties, so it binds to slot 15
            // here and is read back from cursor column i + 14 in readEntity.
            sQLiteStatement.bindBlob(15, momentsData);
        }

        Integer extInt1 = conversationRecord.getExtInt1();
        if (extInt1 != null) {
            sQLiteStatement.bindLong(16, (long) extInt1.intValue());
        }

        Integer extInt2 = conversationRecord.getExtInt2();
        if (extInt2 != null) {
            sQLiteStatement.bindLong(17, (long) extInt2.intValue());
        }

        Integer extInt3 = conversationRecord.getExtInt3();
        if (extInt3 != null) {
            sQLiteStatement.bindLong(18, (long) extInt3.intValue());
        }

        String extString1 = conversationRecord.getExtString1();
        if (extString1 != null) {
            sQLiteStatement.bindString(19, extString1);
        }

        String extString2 = conversationRecord.getExtString2();
        if (extString2 != null) {
            sQLiteStatement.bindString(20, extString2);
        }

        String extString3 = conversationRecord.getExtString3();
        if (extString3 != null) {
            sQLiteStatement.bindString(21, extString3);
        }

        byte[] extData1 = conversationRecord.getExtData1();
        if (extData1 != null) {
            sQLiteStatement.bindBlob(22, extData1);
        }

        byte[] extData2 = conversationRecord.getExtData2();
        if (extData2 != null) {
            // Slot 23 is the last one, matching the 23 columns that createTable declares.
            sQLiteStatement.bindBlob(23, extData2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        // Reads only the _id at offset i. It checks isNull first, so a NULL key comes back as null
        // rather than as whatever getLong would return.
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public ConversationRecord readEntity(Cursor cursor, int i) {
        // Builds a new entity from 23 consecutive columns starting at offset i, which lets a
        // caller place these columns after others in one row. With i = 3, the _id comes from
        // column 3 and MOMENTS_DATA from column 17. Each column is tested with isNull, so SQL NULL
        // becomes a Java null rather than a zero. The arguments reach the constructor in
        // Properties order.
        return new ConversationRecord(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : cursor.getString(i + 2), cursor.isNull(i + 3) ? null : Integer.valueOf(cursor.getInt(i + 3)), cursor.isNull(i + 4) ? null : Integer.valueOf(cursor.getInt(i + 4)), cursor.isNull(i + 5) ? null : Integer.valueOf(cursor.getInt(i + 5)), cursor.isNull(i + 6) ? null : Integer.valueOf(cursor.getInt(i + 6)), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : cursor.getString(i + 8), cursor.isNull(i + 9) ? null : Integer.valueOf(cursor.getInt(i + 9)), cursor.isNull(i + 10) ? null : Integer.valueOf(cursor.getInt(i + 10)), cursor.isNull(i + 11) ? null : Integer.valueOf(cursor.getInt(i + 11)), cursor.isNull(i + 12) ? null : cursor.getString(i + 12), cursor.isNull(i + 13) ? null : cursor.getString(i + 13), cursor.isNull(i + 14) ? null : cursor.getBlob(i + 14), cursor.isNull(i + 15) ? null : Integer.valueOf(cursor.getInt(i + 15)), cursor.isNull(i + 16) ? null : Integer.valueOf(cursor.getInt(i + 16)), cursor.isNull(i + 17) ? null : Integer.valueOf(cursor.getInt(i + 17)), cursor.isNull(i + 18) ? null : cursor.getString(i + 18), cursor.isNull(i + 19) ? null : cursor.getString(i + 19), cursor.isNull(i + 20) ? null : cursor.getString(i + 20), cursor.isNull(i + 21) ? null : cursor.getBlob(i + 21), cursor.isNull(i + 22) ? null : cursor.getBlob(i + 22));
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
        readEntity(cursor, (ConversationRecord) entity, i);
    }

    /**
     * Overwrites every field of an existing entity from the row at offset i, using the same
     * offsets and null rules as the constructor form. A field whose column is NULL is set to null
     * rather than left as it was.
     */
    public void readEntity(Cursor cursor, ConversationRecord conversationRecord, int i) {
        conversationRecord.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
        // Column i + 1 (MOMENTS_ID) goes to setUid, which mirrors getUid in bindValues.
        conversationRecord.setUid(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        conversationRecord.setUin(cursor.isNull(i + 2) ? null : cursor.getString(i + 2));
        conversationRecord.setState(cursor.isNull(i + 3) ? null : Integer.valueOf(cursor.getInt(i + 3)));
        conversationRecord.setIndexTabNearby(cursor.isNull(i + 4) ? null : Integer.valueOf(cursor.getInt(i + 4)));
        conversationRecord.setIndexTabHot(cursor.isNull(i + 5) ? null : Integer.valueOf(cursor.getInt(i + 5)));
        conversationRecord.setIndexTabLike(cursor.isNull(i + 6) ? null : Integer.valueOf(cursor.getInt(i + 6)));
        conversationRecord.setPushCommentIdArray(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        conversationRecord.setPushFavourIdArray(cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
        conversationRecord.setPushMaxIndex(cursor.isNull(i + 9) ? null : Integer.valueOf(cursor.getInt(i + 9)));
        conversationRecord.setPushUnReadCommentCount(cursor.isNull(i + 10) ? null : Integer.valueOf(cursor.getInt(i + 10)));
        conversationRecord.setPushUnReadFavourCount(cursor.isNull(i + 11) ? null : Integer.valueOf(cursor.getInt(i + 11)));
        conversationRecord.setNotPostCommentIdArray(cursor.isNull(i + 12) ? null : cursor.getString(i + 12));
        conversationRecord.setNotPostFavourIdArray(cursor.isNull(i + 13) ? null : cursor.getString(i + 13));
        conversationRecord.setMomentsData(cursor.isNull(i + 14) ? null : cursor.getBlob(i + 14));
        conversationRecord.setExtInt1(cursor.isNull(i + 15) ? null : Integer.valueOf(cursor.getInt(i + 15)));
        conversationRecord.setExtInt2(cursor.isNull(i + 16) ? null : Integer.valueOf(cursor.getInt(i + 16)));
        conversationRecord.setExtInt3(cursor.isNull(i + 17) ? null : Integer.valueOf(cursor.getInt(i + 17)));
        conversationRecord.setExtString1(cursor.isNull(i + 18) ? null : cursor.getString(i + 18));
        conversationRecord.setExtString2(cursor.isNull(i + 19) ? null : cursor.getString(i + 19));
        conversationRecord.setExtString3(cursor.isNull(i + 20) ? null : cursor.getString(i + 20));
        conversationRecord.setExtData1(cursor.isNull(i + 21) ? null : cursor.getBlob(i + 21));
        conversationRecord.setExtData2(cursor.isNull(i + 22) ? null : cursor.getBlob(i + 22));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ConversationRecord) entity, rowId);
    }

    /**
     * Receives the rowid that SQLite returned for the insert, stores it as the entity's id and
     * returns it as the key. Because _id is the rowid alias, the two are the same value: a rowId
     * of 42 gives an id of 42.
     */
    protected Long updateKeyAfterInsert(ConversationRecord conversationRecord, long rowId) {
        conversationRecord.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((ConversationRecord) entity);
    }

    public Long getKey(ConversationRecord conversationRecord) {
        // A null entity yields a null key instead of a NullPointerException.
        return conversationRecord != null ? conversationRecord.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao change existing rows of this entity through its update
        // calls.
        return true;
    }
}
