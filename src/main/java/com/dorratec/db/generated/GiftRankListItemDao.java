/*
 * Maps SyncRecord objects to rows of the GIFT_RANK_LIST_ITEM SQLite table through the hooks that
 * greenDAO's AbstractDao calls during insert, update, load and refresh. On the way in, bindValues
 * copies fifteen entity getters into 1-based statement slots. On the way out, readEntityFromCursor
 * builds a new object and readFields refreshes an existing one, both reading from a 0-based cursor
 * offset. The column order fixed in createTable is the contract these methods and the Properties
 * ordinals share. After an insert the base class calls updateKeyAfterInsert, which puts SQLite's
 * row id onto the entity.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Extends the raw AbstractDao type, so each Object-taking override casts to SyncRecord; passing
 * any other type fails with ClassCastException.
 */
public class GiftRankListItemDao extends AbstractDao {

    /**
     * Holds the same name as the CREATE TABLE text below, but the two are written separately, so
     * renaming one means renaming the other.
     */
    public static final String TABLENAME = "GIFT_RANK_LIST_ITEM";

    /**
     * Properties of entity SyncRecord.
     */
    public static class Properties {
        /**
         * Each ordinal (first argument) is the cursor column offset used by readEntityFromCursor
         * and readFields, and is one less than the bind slot in bindValues; only id is flagged as
         * primary key, on the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Property names follow the column names, not the SyncRecord accessors: bindValues fills
         * simpleUsrInfo from getIcon and rankid from getName.
         */
        public final static Property simpleUsrInfo = new Property(1, byte[].class, "simpleUsrInfo", false, "SIMPLE_USR_INFO");
        public final static Property rankid = new Property(2, String.class, "rankid", false, "RANKID");
        public final static Property wording = new Property(3, String.class, "wording", false, "WORDING");
        public final static Property mask = new Property(4, Integer.class, "mask", false, "MASK");
        public final static Property idx = new Property(5, Integer.class, "idx", false, "IDX");
        public final static Property rankListType = new Property(6, Integer.class, "rankListType", false, "RANK_LIST_TYPE");
        public final static Property extInt1 = new Property(7, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(8, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(9, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString1 = new Property(10, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(11, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(12, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1 = new Property(13, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(14, byte[].class, "extData2", false, "EXT_DATA2");
    }

    public GiftRankListItemDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing schema does nothing instead of raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so it aliases SQLite's rowid; inserting with no id bound
        // lets SQLite choose the value.
        db.execSQL("CREATE TABLE " + constraint + "'GIFT_RANK_LIST_ITEM' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SIMPLE_USR_INFO' BLOB," + // 1: simpleUsrInfo
                "'RANKID' TEXT," + // 2: rankid
                "'WORDING' TEXT," + // 3: wording
                "'MASK' INTEGER," + // 4: mask
                "'IDX' INTEGER," + // 5: idx
                "'RANK_LIST_TYPE' INTEGER," + // 6: rankListType
                "'EXT_INT1' INTEGER," + // 7: extInt1
                "'EXT_INT2' INTEGER," + // 8: extInt2
                "'EXT_INT3' INTEGER," + // 9: extInt3
                "'EXT_STRING1' TEXT," + // 10: extString1
                "'EXT_STRING2' TEXT," + // 11: extString2
                "'EXT_STRING3' TEXT," + // 12: extString3
                "'EXT_DATA1' BLOB," + // 13: extData1
                "'EXT_DATA2' BLOB);"); // 14: extData2
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SyncRecord) entity);
    }

    protected void bindValues(SQLiteStatement stmt, SyncRecord entity) {
        // The statement is reused across rows, so old bindings are cleared first; otherwise a null
        // field here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // Slots are 1-based SQLite parameter indexes, one above the ordinal: id at ordinal 0 goes
        // to slot 1, extData2 at ordinal 14 to slot 15. A null id stays unbound, so SQLite assigns
        // the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        byte[] simpleUsrInfo = entity.getIcon();
        if (simpleUsrInfo != null) {
            stmt.bindBlob(2, simpleUsrInfo);
        }

        String rankid = entity.getName();
        if (rankid != null) {
            stmt.bindString(3, rankid);
        }

        String wording = entity.getSummary();
        if (wording != null) {
            stmt.bindString(4, wording);
        }

        // Integer values are widened to long for bindLong; readback uses getInt, which holds any
        // value that started as an Integer.
        Integer mask = entity.getPriority();
        if (mask != null) {
            stmt.bindLong(5, mask);
        }

        Integer idx = entity.getRank();
        if (idx != null) {
            stmt.bindLong(6, idx);
        }

        Integer rankListType = entity.getRankListType();
        if (rankListType != null) {
            stmt.bindLong(7, rankListType);
        }

        // EXT_INT1 is filled from getScore and EXT_INT2 from getUserId; readFields returns them
        // through setScore and setUserId, so a save and reload keeps each value in its field.
        Integer extInt1 = entity.getScore();
        if (extInt1 != null) {
            stmt.bindLong(8, extInt1);
        }

        Integer extInt2 = entity.getUserId();
        if (extInt2 != null) {
            stmt.bindLong(9, extInt2);
        }

        Integer extInt3 = entity.getExtInt3();
        if (extInt3 != null) {
            stmt.bindLong(10, extInt3);
        }

        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(11, extString1);
        }

        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(12, extString2);
        }

        String extString3 = entity.getExtString3();
        if (extString3 != null) {
            stmt.bindString(13, extString3);
        }

        byte[] extData1 = entity.getExtData1();
        if (extData1 != null) {
            stmt.bindBlob(14, extData1);
        }

        byte[] extData2 = entity.getExtData2();
        if (extData2 != null) {
            stmt.bindBlob(15, extData2);
        }
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Receives the row id SQLite assigned on insert and writes it onto the entity, so later
        // updates and deletes address that row.
        return updateId((SyncRecord) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        // Delegates to the null-safe getId below.
        return getId((SyncRecord) entity);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing SyncRecord in place through
        // readEntity(cursor, entity, offset) instead of only building new objects.
        return true;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return readEntityFromCursor(cursor, offset);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readIdKey(cursor, offset);
    }

    public Long readIdKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so a query that selects other
        // columns first still finds the key; checking isNull keeps a NULL _id as null rather than
        // whatever getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public SyncRecord readEntityFromCursor(Cursor cursor, int offset) {
        // Reads fifteen consecutive columns starting at offset; with offset 3, id comes from
        // column 3 and extData2 from column 17. Java checks only the types, so swapping two String
        // columns here would still compile.
        return new SyncRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1), // simpleUsrInfo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rankid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wording
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // mask
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // idx
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // rankListType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // extInt1
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // extInt2
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // extInt3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // extString1
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extString2
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extString3
            cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13), // extData1
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14) // extData2
        );
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readFields(cursor, (SyncRecord) entity, offset);
    }

    public void readFields(Cursor cursor, SyncRecord entity, int offset) {
        // Overwrites every field, including id; a NULL column sets the field to null rather than
        // leaving the old value in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSummary(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPriority(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRankListType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setScore(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setExtInt3(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setExtString1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtString2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtString3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtData1(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));
        entity.setExtData2(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
     }

    protected Long updateId(SyncRecord entity, long rowId) {
        // rowId is boxed to Long for both the entity and the returned key, so the two hold the
        // same value.
        entity.setId(rowId);
        return rowId;
    }

    public Long getId(SyncRecord entity) {
        // A null entity yields a null key rather than a NullPointerException.
        return entity != null ? entity.getId() : null;
    }

}
