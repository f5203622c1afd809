/*
 * Stores UserProfile objects in the USER_PROFILE table, 31 columns keyed by _id, through the
 * greenDAO base class. bindValues copies each non-null field into an insert statement, readKey
 * reads just the key, and the two readEntity methods either build a new profile or overwrite an
 * existing one from a cursor row. Each column's position is fixed in four places that must agree:
 * Property ordinal i, the i-th column in CREATE TABLE, bind index i + 1 and cursor offset + i.
 * String, Integer and byte[] fields are stored as TEXT, INTEGER and BLOB, and verified is kept as
 * a 0 or 1 integer.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_PROFILE": the signed-in user's own profile, one row.
 */
public class UserProfileDao extends AbstractDao<UserProfile, Long> {

    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key; it is the only property whose column name,
         * _id, is not the upper-case form of its field name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * gender is an Integer property, so it maps to an INTEGER column and its values are stored
         * exactly as the entity holds them.
         */
        public final static Property gender = new Property(1, Integer.class, "gender", false, "GENDER");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property alias = new Property(3, String.class, "alias", false, "ALIAS");
        public final static Property job = new Property(4, String.class, "job", false, "JOB");
        /**
         * One of four byte[] properties, with photoBytes, thumbnailBytes and coverBytes; all four
         * map to BLOB columns.
         */
        public final static Property avatarBytes = new Property(5, byte[].class, "avatarBytes", false, "AVATAR_BYTES");
        public final static Property signature = new Property(6, String.class, "signature", false, "SIGNATURE");
        /**
         * heightCm is an Integer property stored in an INTEGER column, so fractions cannot be
         * kept.
         */
        public final static Property heightCm = new Property(7, Integer.class, "heightCm", false, "HEIGHT_CM");
        public final static Property school = new Property(8, String.class, "school", false, "SCHOOL");
        public final static Property hometown = new Property(9, String.class, "hometown", false, "HOMETOWN");
        public final static Property hobbies = new Property(10, String.class, "hobbies", false, "HOBBIES");
        public final static Property religion = new Property(11, String.class, "religion", false, "RELIGION");
        public final static Property smoking = new Property(12, String.class, "smoking", false, "SMOKING");
        public final static Property drinking = new Property(13, String.class, "drinking", false, "DRINKING");
        public final static Property income = new Property(14, String.class, "income", false, "INCOME");
        public final static Property education = new Property(15, String.class, "education", false, "EDUCATION");
        public final static Property zodiac = new Property(16, String.class, "zodiac", false, "ZODIAC");
        public final static Property city = new Property(17, String.class, "city", false, "CITY");
        public final static Property province = new Property(18, String.class, "province", false, "PROVINCE");
        public final static Property country = new Property(19, String.class, "country", false, "COUNTRY");
        public final static Property photoBytes = new Property(20, byte[].class, "photoBytes", false, "PHOTO_BYTES");
        /**
         * lastActive is a String, so its TEXT column holds whatever text the entity carries rather
         * than a date type.
         */
        public final static Property lastActive = new Property(21, String.class, "lastActive", false, "LAST_ACTIVE");
        /**
         * The only Boolean property; it is written as 1 or 0 and read back with getShort.
         */
        public final static Property verified = new Property(22, Boolean.class, "verified", false, "VERIFIED");
        public final static Property matchScore = new Property(23, Integer.class, "matchScore", false, "MATCH_SCORE");
        public final static Property visits = new Property(24, Integer.class, "visits", false, "VISITS");
        public final static Property favorites = new Property(25, Integer.class, "favorites", false, "FAVORITES");
        public final static Property tagline = new Property(26, String.class, "tagline", false, "TAGLINE");
        public final static Property website = new Property(27, String.class, "website", false, "WEBSITE");
        public final static Property contactNote = new Property(28, String.class, "contactNote", false, "CONTACT_NOTE");
        public final static Property thumbnailBytes = new Property(29, byte[].class, "thumbnailBytes", false, "THUMBNAIL_BYTES");
        /**
         * coverBytes is ordinal 30, the last of 31 columns, so it binds at index 31 and reads at
         * offset + 30.
         */
        public final static Property coverBytes = new Property(30, byte[].class, "coverBytes", false, "COVER_BYTES");
    }

    public UserProfileDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, the statement fails on a database that already has USER_PROFILE;
        // true turns a second call into a no-op.
        db.execSQL("CREATE TABLE " + constraint + "'USER_PROFILE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'GENDER' INTEGER," + // 1: gender
                "'NAME' TEXT," + // 2: name
                "'ALIAS' TEXT," + // 3: alias
                "'JOB' TEXT," + // 4: job
                "'AVATAR_BYTES' BLOB," + // 5: avatarBytes
                "'SIGNATURE' TEXT," + // 6: signature
                "'HEIGHT_CM' INTEGER," + // 7: heightCm
                "'SCHOOL' TEXT," + // 8: school
                "'HOMETOWN' TEXT," + // 9: hometown
                "'HOBBIES' TEXT," + // 10: hobbies
                "'RELIGION' TEXT," + // 11: religion
                "'SMOKING' TEXT," + // 12: smoking
                "'DRINKING' TEXT," + // 13: drinking
                "'INCOME' TEXT," + // 14: income
                "'EDUCATION' TEXT," + // 15: education
                "'ZODIAC' TEXT," + // 16: zodiac
                "'CITY' TEXT," + // 17: city
                "'PROVINCE' TEXT," + // 18: province
                "'COUNTRY' TEXT," + // 19: country
                "'PHOTO_BYTES' BLOB," + // 20: photoBytes
                "'LAST_ACTIVE' TEXT," + // 21: lastActive
                "'VERIFIED' INTEGER," + // 22: verified
                "'MATCH_SCORE' INTEGER," + // 23: matchScore
                "'VISITS' INTEGER," + // 24: visits
                "'FAVORITES' INTEGER," + // 25: favorites
                "'TAGLINE' TEXT," + // 26: tagline
                "'WEBSITE' TEXT," + // 27: website
                "'CONTACT_NOTE' TEXT," + // 28: contactNote
                "'THUMBNAIL_BYTES' BLOB," + // 29: thumbnailBytes
                "'COVER_BYTES' BLOB);"); // 30: coverBytes
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserProfile entity) {
        // Every field is bound only when it is non-null, so clearing first makes a parameter left
        // unbound insert NULL rather than the previous profile's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With id null, nothing is bound at index 1 and SQLite assigns the next rowid, which
            // updateKeyAfterInsert then writes back.
            stmt.bindLong(1, id);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            // The Integer is unboxed and widened to long for bindLong; gender 2, for example,
            // binds as 2L.
            stmt.bindLong(2, gender);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Each text field from here on binds with bindString at its ordinal plus one: name at
            // 3, alias at 4, job at 5.
            stmt.bindString(3, name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(4, alias);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(5, job);
        }
 
        byte[] avatarBytes = entity.getAvatarBytes();
        if (avatarBytes != null) {
            // Blobs are bound as byte arrays; avatarBytes binds at 6 for ordinal 5.
            stmt.bindBlob(6, avatarBytes);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }
 
        Integer heightCm = entity.getHeightCm();
        if (heightCm != null) {
            // heightCm binds at 8 for ordinal 7, between the SIGNATURE and SCHOOL text columns.
            stmt.bindLong(8, heightCm);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(9, school);
        }
 
        String hometown = entity.getHometown();
        if (hometown != null) {
            stmt.bindString(10, hometown);
        }
 
        String hobbies = entity.getHobbies();
        if (hobbies != null) {
            stmt.bindString(11, hobbies);
        }
 
        String religion = entity.getReligion();
        if (religion != null) {
            stmt.bindString(12, religion);
        }
 
        String smoking = entity.getSmoking();
        if (smoking != null) {
            stmt.bindString(13, smoking);
        }
 
        String drinking = entity.getDrinking();
        if (drinking != null) {
            stmt.bindString(14, drinking);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(15, income);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(16, education);
        }
 
        String zodiac = entity.getZodiac();
        if (zodiac != null) {
            stmt.bindString(17, zodiac);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(18, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(19, province);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(20, country);
        }
 
        byte[] photoBytes = entity.getPhotoBytes();
        if (photoBytes != null) {
            // photoBytes sits between COUNTRY and LAST_ACTIVE, so it binds at 21 for ordinal 20.
            stmt.bindBlob(21, photoBytes);
        }
 
        String lastActive = entity.getLastActive();
        if (lastActive != null) {
            stmt.bindString(22, lastActive);
        }
 
        Boolean verified = entity.getVerified();
        if (verified != null) {
            // verified becomes 1L for true and 0L for false; readEntity maps any non-zero stored
            // value back to true.
            stmt.bindLong(23, verified ? 1L: 0L);
        }
 
        Integer matchScore = entity.getMatchScore();
        if (matchScore != null) {
            // Integer fields go through bindLong because SQLiteStatement has no int binder;
            // matchScore, visits and favorites take indexes 24, 25 and 26.
            stmt.bindLong(24, matchScore);
        }
 
        Integer visits = entity.getVisits();
        if (visits != null) {
            stmt.bindLong(25, visits);
        }
 
        Integer favorites = entity.getFavorites();
        if (favorites != null) {
            stmt.bindLong(26, favorites);
        }
 
        String tagline = entity.getTagline();
        if (tagline != null) {
            stmt.bindString(27, tagline);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            // website goes in as plain text at index 28; no format is checked before binding.
            stmt.bindString(28, website);
        }
 
        String contactNote = entity.getContactNote();
        if (contactNote != null) {
            // contactNote binds at 29, directly before the two trailing blob columns.
            stmt.bindString(29, contactNote);
        }
 
        byte[] thumbnailBytes = entity.getThumbnailBytes();
        if (thumbnailBytes != null) {
            // thumbnailBytes binds at 30 and coverBytes at 31, matching ordinals 29 and 30.
            stmt.bindBlob(30, thumbnailBytes);
        }
 
        byte[] coverBytes = entity.getCoverBytes();
        if (coverBytes != null) {
            // The last parameter, 31, matches the 31 columns created by createTable.
            stmt.bindBlob(31, coverBytes);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset + 0; a NULL _id yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Thirty-one values are passed by position in column order, so UserProfile's constructor
        // must take them in that same order. Each isNull check turns a NULL cell into null instead
        // of calling the getter on it.
        UserProfile entity = new UserProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // gender
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alias
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // job
            cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5), // avatarBytes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // signature
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // heightCm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // school
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hometown
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hobbies
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // religion
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // smoking
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // drinking
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // income
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // education
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // zodiac
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // city
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // province
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // country
            cursor.isNull(offset + 20) ? null : cursor.getBlob(offset + 20), // photoBytes
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastActive
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // verified
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // matchScore
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // visits
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // favorites
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tagline
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // website
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // contactNote
            cursor.isNull(offset + 29) ? null : cursor.getBlob(offset + 29), // thumbnailBytes
            cursor.isNull(offset + 30) ? null : cursor.getBlob(offset + 30) // coverBytes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Refreshes an existing profile in place; every field is set, so a column that is NULL in
        // the row clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // With offset 10, for example, gender is read from cursor column 11 and coverBytes from
        // column 40.
        entity.setGender(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlias(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJob(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Blob columns come back through getBlob as byte[] values; NULL sets the field to null.
        entity.setAvatarBytes(cursor.isNull(offset + 5) ? null : cursor.getBlob(offset + 5));
        entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeightCm(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSchool(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The string columns from SCHOOL to COUNTRY, offsets 8 to 19, are each read with
        // getString.
        entity.setHometown(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHobbies(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReligion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSmoking(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDrinking(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIncome(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEducation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setZodiac(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCity(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setProvince(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCountry(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPhotoBytes(cursor.isNull(offset + 20) ? null : cursor.getBlob(offset + 20));
        entity.setLastActive(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // verified reads 1 as true and 0 as false; the isNull check keeps an unset value null
        // rather than false.
        entity.setVerified(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        // matchScore, visits and favorites read from offset + 23, + 24 and + 25, the same order
        // they were bound in at 24 to 26.
        entity.setMatchScore(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setVisits(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setFavorites(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setTagline(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWebsite(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setContactNote(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setThumbnailBytes(cursor.isNull(offset + 29) ? null : cursor.getBlob(offset + 29));
        entity.setCoverBytes(cursor.isNull(offset + 30) ? null : cursor.getBlob(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // Stores the rowid SQLite assigned to the insert in the profile and returns it as the
        // profile's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserProfile entity) {
        // A null profile gives a null key; a profile not yet inserted also gives null unless its
        // id was set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true declares UserProfile mutable, so the base class may set its key after an insert
        // through updateKeyAfterInsert.
        return true;
    }
    
}
