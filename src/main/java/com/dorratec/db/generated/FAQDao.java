/*
 * Maps ProfileEntity objects to rows of the SQLite table FAQ for greenDAO's AbstractDao, keyed by
 * a Long in the _id column. createTable defines sixteen columns, and Properties, bindValues and
 * both readEntity methods must use the same column order: each Property ordinal is its cursor
 * index and, plus one, its statement parameter. On insert AbstractDao calls bindValues and then
 * hands the new row id to updateKeyAfterInsert, which writes it into the entity. When loading,
 * rows come back through readKey and readEntity. A null field is never bound, so it is stored as
 * NULL, and a NULL column reads back as null.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAQ".
 */
public class FAQDao extends AbstractDao<ProfileEntity, Long> {

    /**
     * Must match the quoted table name in createTable; renaming one without the other points the
     * DAO at a table that does not exist.
     */
    public static final String TABLENAME = "FAQ";

    /**
     * Properties of entity ProfileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; recordId is the only one flagged as key, mapped to _id.
         */
        public final static Property recordId = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property signature = new Property(2, String.class, "signature", false, "SIGNATURE");
        public final static Property gender = new Property(3, Integer.class, "gender", false, "GENDER");
        public final static Property city = new Property(4, String.class, "city", false, "CITY");
        public final static Property province = new Property(5, String.class, "province", false, "PROVINCE");
        public final static Property height = new Property(6, Integer.class, "height", false, "HEIGHT");
        public final static Property occupation = new Property(7, String.class, "occupation", false, "OCCUPATION");
        public final static Property income = new Property(8, Integer.class, "income", false, "INCOME");
        public final static Property education = new Property(9, Integer.class, "education", false, "EDUCATION");
        public final static Property marriage = new Property(10, Integer.class, "marriage", false, "MARRIAGE");
        public final static Property hobbies = new Property(11, String.class, "hobbies", false, "HOBBIES");
        public final static Property avatarUrl = new Property(12, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property photoUrl = new Property(13, String.class, "photoUrl", false, "PHOTO_URL");
        /**
         * byte[] properties map to BLOB columns, bound with bindBlob and read with getBlob.
         */
        public final static Property avatarBytes = new Property(14, byte[].class, "avatarBytes", false, "AVATAR_BYTES");
        public final static Property thumbBytes = new Property(15, byte[].class, "thumbBytes", false, "THUMB_BYTES");
    }

    public FAQDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'FAQ' (...), so calling
        // it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor indexes used by readKey and readEntity; declaring
        // '_id' as INTEGER PRIMARY KEY makes it the SQLite row id, so an insert with no id bound
        // gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "'FAQ' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: recordId
                "'NICKNAME' TEXT," + // 1: nickname
                "'SIGNATURE' TEXT," + // 2: signature
                "'GENDER' INTEGER," + // 3: gender
                "'CITY' TEXT," + // 4: city
                "'PROVINCE' TEXT," + // 5: province
                "'HEIGHT' INTEGER," + // 6: height
                "'OCCUPATION' TEXT," + // 7: occupation
                "'INCOME' INTEGER," + // 8: income
                "'EDUCATION' INTEGER," + // 9: education
                "'MARRIAGE' INTEGER," + // 10: marriage
                "'HOBBIES' TEXT," + // 11: hobbies
                "'AVATAR_URL' TEXT," + // 12: avatarUrl
                "'PHOTO_URL' TEXT," + // 13: photoUrl
                "'AVATAR_BYTES' BLOB," + // 14: avatarBytes
                "'THUMB_BYTES' BLOB);"); // 15: thumbBytes
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProfileEntity entity) {
        // The statement is reused across inserts, so earlier values must be cleared; any parameter
        // not bound below then stays NULL, which is how a null field becomes a NULL column.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            // A null recordId leaves _id NULL, so SQLite picks the row id and updateKeyAfterInsert
            // copies it back into the entity.
            stmt.bindLong(1, recordId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(3, signature);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            // Integer fields are widened to long for binding; each parameter index is the Property
            // ordinal plus one, so gender with ordinal 3 binds at index 4.
            stmt.bindLong(4, gender);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(6, province);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(8, occupation);
        }
 
        Integer income = entity.getIncome();
        if (income != null) {
            stmt.bindLong(9, income);
        }
 
        Integer education = entity.getEducation();
        if (education != null) {
            stmt.bindLong(10, education);
        }
 
        Integer marriage = entity.getMarriage();
        if (marriage != null) {
            stmt.bindLong(11, marriage);
        }
 
        String hobbies = entity.getHobbies();
        if (hobbies != null) {
            stmt.bindString(12, hobbies);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(13, avatarUrl);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(14, photoUrl);
        }
 
        byte[] avatarBytes = entity.getAvatarBytes();
        if (avatarBytes != null) {
            // The array is bound as given into the BLOB column.
            stmt.bindBlob(15, avatarBytes);
        }
 
        byte[] thumbBytes = entity.getThumbBytes();
        if (thumbBytes != null) {
            stmt.bindBlob(16, thumbBytes);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; offset is where that
        // block starts in the cursor row, so columns of other tables may come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProfileEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity using the constructor's argument order, which must follow the column
        // order; each column is tested with isNull first so that a NULL stays null rather than
        // becoming a number.
        ProfileEntity entity = new ProfileEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // signature
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // province
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // height
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // occupation
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // income
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // education
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // marriage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hobbies
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatarUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // photoUrl
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // avatarBytes
            cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15) // thumbBytes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProfileEntity entity, int offset) {
        // Fills an existing entity in place, reading each column at the same index as the
        // constructor form, so the two readEntity methods must change together.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSignature(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvince(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOccupation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIncome(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEducation(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMarriage(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setHobbies(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAvatarUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhotoUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvatarBytes(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setThumbBytes(cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProfileEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets the entity carry its key after
        // insert, and returning it gives AbstractDao the same key.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProfileEntity entity) {
        // A null entity has no key, so null is returned instead of an exception.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated in place by
        // their key.
        return true;
    }
    
}
