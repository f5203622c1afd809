/*
 * Persists FileRecord2 objects in the PMD5 SQLite table through greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates and loads rows. createTable declares an _id key, an
 * MD5 text column, a STATUS integer and eight extension columns. bindValues writes entity fields
 * to slots 1 to 11, and readEntity reads columns i to i + 10 back. updateKeyAfterInsert copies the
 * new rowid into the entity. Null fields become SQL NULL and come back as null, and the Object
 * overloads only cast and forward to the FileRecord2 versions.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps FileRecord2 entities to the PMD5 table; the column order in createTable, the bind slots and
 * the cursor offsets must stay in step with PurchaseMd5Dao.Properties.
 */
public class PurchaseMd5Dao extends AbstractDao {
    /**
     * Same name as the table that createTable builds; the two literals must change together.
     */
    public static final String TABLENAME = "PMD5";

    /**
     * The ordinals 0 to 10 serve as cursor offsets in readEntity, and each ordinal plus one is a
     * bind slot in bindValues. Only _id is flagged as the primary key.
     */
    public static class Properties {
        public static final Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public static final Property md5 = new Property(1, String.class, "md5", false, "MD5");
        public static final Property status = new Property(2, Integer.class, "status", false, "STATUS");
        public static final Property extInt1 = new Property(3, Integer.class, "extInt1", false, "EXT_INT1");
        public static final Property extInt2 = new Property(4, Integer.class, "extInt2", false, "EXT_INT2");
        public static final Property extInt3 = new Property(5, Integer.class, "extInt3", false, "EXT_INT3");
        public static final Property extString1 = new Property(6, String.class, "extString1", false, "EXT_STRING1");
        public static final Property extString2 = new Property(7, String.class, "extString2", false, "EXT_STRING2");
        public static final Property extString3 = new Property(8, String.class, "extString3", false, "EXT_STRING3");
        public static final Property extData1 = new Property(9, byte[].class, "extData1", false, "EXT_DATA1");
        public static final Property extData2 = new Property(10, byte[].class, "extData2", false, "EXT_DATA2");
    }

    public PurchaseMd5Dao(DaoConfig daoConfig, GeneratedDaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    public static void createTable(SQLiteDatabase sQLiteDatabase, boolean ifNotExists) {
        StringBuilder append = new StringBuilder().append("CREATE TABLE ");
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS 'PMD5' (" and
        // does nothing on an existing table. _id is the rowid alias. MD5 has no UNIQUE constraint,
        // so the same hash can appear in several rows.
        sQLiteDatabase.execSQL(append.append(str).append("'PMD5' (").append("'_id' INTEGER PRIMARY KEY ,").append("'MD5' TEXT,").append("'STATUS' INTEGER,").append("'EXT_INT1' INTEGER,").append("'EXT_INT2' INTEGER,").append("'EXT_INT3' INTEGER,").append("'EXT_STRING1' TEXT,").append("'EXT_STRING2' TEXT,").append("'EXT_STRING3' TEXT,").append("'EXT_DATA1' BLOB,").append("'EXT_DATA2' BLOB);").toString());
    }

    // Untyped entry point from AbstractDao; delegates to the typed overload.
    @Override
    protected void bindValues(SQLiteStatement sQLiteStatement, Object entity) {
        bindValues(sQLiteStatement, (FileRecord2) entity);
    }

    protected void bindValues(SQLiteStatement sQLiteStatement, FileRecord2 FileRecord2) {
        // Removes values left from an earlier use of the statement, so that a null field here
        // stays NULL instead of reusing the previous entity's value.
        sQLiteStatement.clearBindings();
        Long id = FileRecord2.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a new rowid on insert.
        // updateKeyAfterInsert then copies that rowid into the entity.
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }

        String md5 = FileRecord2.getMd5();
        if (md5 != null) {
            // Worked example: md5 has ordinal 1, so it binds to slot 2 and is read back from
            // cursor column i + 1.
            sQLiteStatement.bindString(2, md5);
        }

        Integer status = FileRecord2.getStatus();
        if (status != null) {
            // Integer fields are widened to long for bindLong, with the sign and value kept.
            sQLiteStatement.bindLong(3, (long) status.intValue());
        }

        Integer extInt1 = FileRecord2.getExtInt1();
        if (extInt1 != null) {
            sQLiteStatement.bindLong(4, (long) extInt1.intValue());
        }

        Integer extInt2 = FileRecord2.getExtInt2();
        if (extInt2 != null) {
            sQLiteStatement.bindLong(5, (long) extInt2.intValue());
        }

        Integer extInt3 = FileRecord2.getExtInt3();
        if (extInt3 != null) {
            sQLiteStatement.bindLong(6, (long) extInt3.intValue());
        }

        String extString1 = FileRecord2.getExtString1();
        if (extString1 != null) {
            sQLiteStatement.bindString(7, extString1);
        }

        String extString2 = FileRecord2.getExtString2();
        if (extString2 != null) {
            sQLiteStatement.bindString(8, extString2);
        }

        String extString3 = FileRecord2.getExtString3();
        if (extString3 != null) {
            sQLiteStatement.bindString(9, extString3);
        }

        byte[] extData1 = FileRecord2.getExtData1();
        if (extData1 != null) {
            sQLiteStatement.bindBlob(10, extData1);
        }

        byte[] extData2 = FileRecord2.getExtData2();
        if (extData2 != null) {
            // Slot 11 is the last, matching the 11 columns in createTable.
            sQLiteStatement.bindBlob(11, extData2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        // Reads just the _id at offset i and maps a NULL column to null.
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public FileRecord2 readEntity(Cursor cursor, int i) {
        // Reads 11 consecutive columns starting at offset i, in Properties order. With i = 2, MD5
        // comes from column 3 and EXT_DATA2 from column 12. A NULL column becomes null rather than
        // a zero or empty value.
        return new FileRecord2(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)), cursor.isNull(i + 1) ? null : cursor.getString(i + 1), cursor.isNull(i + 2) ? null : Integer.valueOf(cursor.getInt(i + 2)), cursor.isNull(i + 3) ? null : Integer.valueOf(cursor.getInt(i + 3)), cursor.isNull(i + 4) ? null : Integer.valueOf(cursor.getInt(i + 4)), cursor.isNull(i + 5) ? null : Integer.valueOf(cursor.getInt(i + 5)), cursor.isNull(i + 6) ? null : cursor.getString(i + 6), cursor.isNull(i + 7) ? null : cursor.getString(i + 7), cursor.isNull(i + 8) ? null : cursor.getString(i + 8), cursor.isNull(i + 9) ? null : cursor.getBlob(i + 9), cursor.isNull(i + 10) ? null : cursor.getBlob(i + 10));
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int i) {
        readEntity(cursor, (FileRecord2) entity, i);
    }

    /**
     * Overwrites every field of the given entity using the same offsets as the constructor form. A
     * NULL column sets its field to null.
     */
    public void readEntity(Cursor cursor, FileRecord2 FileRecord2, int i) {
        FileRecord2.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
        FileRecord2.setMd5(cursor.isNull(i + 1) ? null : cursor.getString(i + 1));
        FileRecord2.setStatus(cursor.isNull(i + 2) ? null : Integer.valueOf(cursor.getInt(i + 2)));
        FileRecord2.setExtInt1(cursor.isNull(i + 3) ? null : Integer.valueOf(cursor.getInt(i + 3)));
        FileRecord2.setExtInt2(cursor.isNull(i + 4) ? null : Integer.valueOf(cursor.getInt(i + 4)));
        FileRecord2.setExtInt3(cursor.isNull(i + 5) ? null : Integer.valueOf(cursor.getInt(i + 5)));
        FileRecord2.setExtString1(cursor.isNull(i + 6) ? null : cursor.getString(i + 6));
        FileRecord2.setExtString2(cursor.isNull(i + 7) ? null : cursor.getString(i + 7));
        FileRecord2.setExtString3(cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
        FileRecord2.setExtData1(cursor.isNull(i + 9) ? null : cursor.getBlob(i + 9));
        FileRecord2.setExtData2(cursor.isNull(i + 10) ? null : cursor.getBlob(i + 10));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((FileRecord2) entity, rowId);
    }

    /**
     * Stores the rowid returned by the insert as the id and returns it as the key; a rowId of 7
     * gives an id of 7.
     */
    protected Long updateKeyAfterInsert(FileRecord2 FileRecord2, long rowId) {
        FileRecord2.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((FileRecord2) entity);
    }

    public Long getKey(FileRecord2 FileRecord2) {
        // Returns null for a null entity instead of throwing.
        return FileRecord2 != null ? FileRecord2.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao change existing PMD5 rows through its update calls.
        return true;
    }
}
