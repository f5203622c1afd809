/*
 * Stores ReadingStateRecord objects in a seventeen-column SQLite table through greenDAO's
 * AbstractDao hooks. bindValues fills insert and update statements from the entity's getters.
 * readEntityFromCursor builds a fresh record from a cursor row, and readFields refreshes an
 * existing one. updateKeyAfterInsert and getId handle the _id primary key. Column names and entity
 * accessors follow different vocabularies: UIN is written from getName, GROUP_ID from getTitle and
 * TITLE from getAvatar, so the mapping must be read pair by pair, not by name.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the DORRATEC_GROUP table. Column order is shared by createTable, bindValues,
 * readEntityFromCursor, readFields and the Properties ordinals; they must change together.
 */
public class GroupDao extends AbstractDao {

    /**
     * The CREATE TABLE text repeats this name literally, so both must be renamed together.
     */
    public static final String TABLENAME = "DORRATEC_GROUP";

    /**
     * Properties of entity ReadingStateRecord.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 16 are the cursor offsets, each one below its bind slot; the Long.class
         * entries (id, lastMessageTime, mergeBeginTime) are read with getLong and the Integer ones
         * with getInt.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property groupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        /**
         * LAST_MESSAGE_TIME is filled from getUpdatedAt, and MERGE_BEGIN_TIME (ordinal 8) from
         * getExpiresAt.
         */
        public final static Property lastMessageTime = new Property(3, Long.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
        public final static Property isNewMatch = new Property(4, Integer.class, "isNewMatch", false, "IS_NEW_MATCH");
        public final static Property title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property unread = new Property(7, Integer.class, "unread", false, "UNREAD");
        public final static Property mergeBeginTime = new Property(8, Long.class, "mergeBeginTime", false, "MERGE_BEGIN_TIME");
        /**
         * Extension columns are not grouped by type: EXT_STRING3 at ordinal 14 follows the three
         * EXT_INT columns, so offsets cannot be found by counting within a type.
         */
        public final static Property extString1 = new Property(9, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(10, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extInt1 = new Property(11, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(12, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(13, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString3 = new Property(14, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1 = new Property(15, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(16, byte[].class, "extData2", false, "EXT_DATA2");
    }

    public GroupDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table on a schema that already has it does nothing
        // instead of raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an id gets
        // one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'DORRATEC_GROUP' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UIN' TEXT," + // 1: uin
                "'GROUP_ID' TEXT," + // 2: groupId
                "'LAST_MESSAGE_TIME' INTEGER," + // 3: lastMessageTime
                "'IS_NEW_MATCH' INTEGER," + // 4: isNewMatch
                "'TITLE' TEXT," + // 5: title
                "'TYPE' INTEGER," + // 6: type
                "'UNREAD' INTEGER," + // 7: unread
                "'MERGE_BEGIN_TIME' INTEGER," + // 8: mergeBeginTime
                "'EXT_STRING1' TEXT," + // 9: extString1
                "'EXT_STRING2' TEXT," + // 10: extString2
                "'EXT_INT1' INTEGER," + // 11: extInt1
                "'EXT_INT2' INTEGER," + // 12: extInt2
                "'EXT_INT3' INTEGER," + // 13: extInt3
                "'EXT_STRING3' TEXT," + // 14: extString3
                "'EXT_DATA1' BLOB," + // 15: extData1
                "'EXT_DATA2' BLOB);"); // 16: extData2
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Casts from the raw base-class signature; an entity of any other type throws
        // ClassCastException.
        bindValues(stmt, (ReadingStateRecord) entity);
    }

    protected void bindValues(SQLiteStatement stmt, ReadingStateRecord entity) {
        // Clearing first matters because the statement is reused: a null field below skips its
        // bind, and without the clear the previous row's value would be written instead of NULL.
        stmt.clearBindings();

        // Slot = ordinal + 1; for example mergeBeginTime, ordinal 8, binds to slot 9. A null id
        // stays unbound, so SQLite picks the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uin = entity.getName();
        if (uin != null) {
            stmt.bindString(2, uin);
        }

        String groupId = entity.getTitle();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }

        Long lastMessageTime = entity.getUpdatedAt();
        if (lastMessageTime != null) {
            stmt.bindLong(4, lastMessageTime);
        }

        // isNewMatch, type and unread come from getLevel, getStatus and getRank; each Integer is
        // widened to long by bindLong.
        Integer isNewMatch = entity.getLevel();
        if (isNewMatch != null) {
            stmt.bindLong(5, isNewMatch);
        }

        String title = entity.getAvatar();
        if (title != null) {
            stmt.bindString(6, title);
        }

        Integer type = entity.getStatus();
        if (type != null) {
            stmt.bindLong(7, type);
        }

        Integer unread = entity.getRank();
        if (unread != null) {
            stmt.bindLong(8, unread);
        }

        Long mergeBeginTime = entity.getExpiresAt();
        if (mergeBeginTime != null) {
            stmt.bindLong(9, mergeBeginTime);
        }

        // The extension slots draw on getCounters, getNoteText, getScore, getCount, getMode and
        // getHint in turn, matching ordinals 9 to 14.
        String extString1 = entity.getCounters();
        if (extString1 != null) {
            stmt.bindString(10, extString1);
        }

        String extString2 = entity.getNoteText();
        if (extString2 != null) {
            stmt.bindString(11, extString2);
        }

        Integer extInt1 = entity.getScore();
        if (extInt1 != null) {
            stmt.bindLong(12, extInt1);
        }

        Integer extInt2 = entity.getCount();
        if (extInt2 != null) {
            stmt.bindLong(13, extInt2);
        }

        Integer extInt3 = entity.getMode();
        if (extInt3 != null) {
            stmt.bindLong(14, extInt3);
        }

        String extString3 = entity.getHint();
        if (extString3 != null) {
            stmt.bindString(15, extString3);
        }

        // Byte arrays are bound as BLOBs from getIcon and getSnapshot; a null array leaves its
        // slot NULL.
        byte[] extData1 = entity.getIcon();
        if (extData1 != null) {
            stmt.bindBlob(16, extData1);
        }

        byte[] extData2 = entity.getSnapshot();
        if (extData2 != null) {
            stmt.bindBlob(17, extData2);
        }
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Called after an insert with SQLite's row id, which updateId writes onto the record so
        // later updates find the row.
        return updateId((ReadingStateRecord) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        // Uses the null-safe getId, so a null entity gives a null key.
        return getId((ReadingStateRecord) entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True allows existing ReadingStateRecord instances to be refreshed in place through readFields.
        return true;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readEntityFromCursor(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads the key alone without building a record.
        return readIdKey(cursor, offset);
    }

    public Long readIdKey(Cursor cursor, int offset) {
        // offset lets the key be read from a row where this table's columns start after other
        // selected columns; a NULL _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public ReadingStateRecord readEntityFromCursor(Cursor cursor, int offset) {
        // Reads seventeen consecutive columns from offset; with offset 2, id is column 2 and
        // extData2 column 18. Argument order must follow the ReadingStateRecord constructor, and
        // only types are checked at compile time.
        return new ReadingStateRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastMessageTime
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isNewMatch
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unread
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // mergeBeginTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extString1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extString2
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // extInt1
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // extInt2
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // extInt3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extString3
            cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15), // extData1
            cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16) // extData2
        );
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readFields(cursor, (ReadingStateRecord) entity, offset);
    }

    public void readFields(Cursor cursor, ReadingStateRecord entity, int offset) {
        // Overwrites every field, id included, and NULL columns reset fields to null instead of
        // keeping stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatedAt(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRank(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setExpiresAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // Each setter must mirror the getter used for the same slot in bindValues (column 9 came
        // from getCounters and returns through setCounters), or a save and reload moves data
        // between fields.
        entity.setCounters(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNoteText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setHint(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIcon(cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15));
        entity.setSnapshot(cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16));
     }

    protected Long updateId(ReadingStateRecord entity, long rowId) {
        // The boxed rowId becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getId(ReadingStateRecord entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

}
