/*
 * Stores ContactRecord objects in the PROMOTION_INFO table, with rowId in the _id column as the
 * key. The 23 columns appear in the same order in five places: the Properties ordinals, the CREATE
 * TABLE statement, the bind positions in bindValues, and the cursor offsets in both readEntity
 * methods. A column that is added or moved therefore has to change in all five together. Values
 * move one for one, so a null field becomes SQL NULL and a NULL column becomes a null field.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROMOTION_INFO": the promotions, keyed by code.
 */
public class PromotionInfoDao extends AbstractDao<ContactRecord, Long> {

    /**
     * Must equal the table name used in createTable.
     */
    public static final String TABLENAME = "PROMOTION_INFO";

    /**
     * Properties of entity ContactRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, which makes rowId the key that getKey and
         * readKey work with.
         */
        public final static Property rowId = new Property(0, Long.class, "rowId", true, "_id");
        /**
         * Each Property lists its ordinal, Java type, field name, key flag and column name.
         * Conditions built from these refer to the column names that createTable declares.
         */
        public final static Property code = new Property(1, String.class, "code", false, "CODE");
        public final static Property data = new Property(2, byte[].class, "data", false, "DATA");
        /**
         * gender and rank are the only Integer fields and map to INTEGER columns; data is a BLOB
         * and every other field is TEXT.
         */
        public final static Property gender = new Property(3, Integer.class, "gender", false, "GENDER");
        public final static Property rank = new Property(4, Integer.class, "rank", false, "RANK");
        public final static Property shortcut = new Property(5, String.class, "shortcut", false, "SHORTCUT");
        public final static Property avatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property signatureValue = new Property(7, String.class, "signatureValue", false, "SIGNATURE_VALUE");
        public final static Property nickname = new Property(8, String.class, "nickname", false, "NICKNAME");
        public final static Property phone = new Property(9, String.class, "phone", false, "PHONE");
        public final static Property address = new Property(10, String.class, "address", false, "ADDRESS");
        public final static Property email = new Property(11, String.class, "email", false, "EMAIL");
        public final static Property company = new Property(12, String.class, "company", false, "COMPANY");
        public final static Property department = new Property(13, String.class, "department", false, "DEPARTMENT");
        public final static Property website = new Property(14, String.class, "website", false, "WEBSITE");
        public final static Property fax = new Property(15, String.class, "fax", false, "FAX");
        public final static Property mobile = new Property(16, String.class, "mobile", false, "MOBILE");
        public final static Property memo = new Property(17, String.class, "memo", false, "MEMO");
        public final static Property birthday = new Property(18, String.class, "birthday", false, "BIRTHDAY");
        public final static Property region = new Property(19, String.class, "region", false, "REGION");
        public final static Property province = new Property(20, String.class, "province", false, "PROVINCE");
        public final static Property postcode = new Property(21, String.class, "postcode", false, "POSTCODE");
        public final static Property country = new Property(22, String.class, "country", false, "COUNTRY");
    }

    public PromotionInfoDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so it does nothing
        // on a database that already has the table. With false, running it on such a database
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PROMOTION_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: rowId
                "'CODE' TEXT," + // 1: code
                "'DATA' BLOB," + // 2: data
                "'GENDER' INTEGER," + // 3: gender
                "'RANK' INTEGER," + // 4: rank
                "'SHORTCUT' TEXT," + // 5: shortcut
                "'AVATAR_URL' TEXT," + // 6: avatarUrl
                "'SIGNATURE_VALUE' TEXT," + // 7: signatureValue
                "'NICKNAME' TEXT," + // 8: nickname
                "'PHONE' TEXT," + // 9: phone
                "'ADDRESS' TEXT," + // 10: address
                "'EMAIL' TEXT," + // 11: email
                "'COMPANY' TEXT," + // 12: company
                "'DEPARTMENT' TEXT," + // 13: department
                "'WEBSITE' TEXT," + // 14: website
                "'FAX' TEXT," + // 15: fax
                "'MOBILE' TEXT," + // 16: mobile
                "'MEMO' TEXT," + // 17: memo
                "'BIRTHDAY' TEXT," + // 18: birthday
                "'REGION' TEXT," + // 19: region
                "'PROVINCE' TEXT," + // 20: province
                "'POSTCODE' TEXT," + // 21: postcode
                "'COUNTRY' TEXT);"); // 22: country
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactRecord entity) {
        // Each null field below is skipped rather than bound, so the clear is what makes it NULL.
        // Without the clear, a value left from the previous entity would be written in its place.
        stmt.clearBindings();
 
        // Bind positions start at 1 while property ordinals start at 0, so each field goes to its
        // ordinal plus one. For example, rowId at ordinal 0 binds at 1, and country at ordinal 22
        // binds at 23.
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        // A string, even an empty one, is bound as TEXT; only null leaves the column NULL.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        // The array is bound as a BLOB; a null array leaves DATA NULL.
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
 
        // The Integer is widened to long for bindLong, so a gender of 2 is stored as the INTEGER
        // 2.
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(4, gender);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        String shortcut = entity.getShortcut();
        if (shortcut != null) {
            stmt.bindString(6, shortcut);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }
 
        String signatureValue = entity.getSignatureValue();
        if (signatureValue != null) {
            stmt.bindString(8, signatureValue);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(9, nickname);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(13, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(14, department);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(15, website);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(16, fax);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(17, mobile);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(18, memo);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(19, birthday);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(20, region);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(21, province);
        }
 
        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(22, postcode);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            // country is the last of the 23 parameters, matching the last column in createTable.
            stmt.bindString(23, country);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so the key is at offset +
        // 0. The isNull test returns null for a NULL key instead of reading a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ContactRecord readEntity(Cursor cursor, int offset) {
        // Builds a new record from the row, with the arguments in constructor order and matching
        // the column ordinals. For example, with offset 0, column 2 supplies data as raw bytes and
        // column 3 supplies gender through getInt.
        ContactRecord entity = new ContactRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rank
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shortcut
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // signatureValue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // email
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // company
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // department
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // website
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // fax
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mobile
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // memo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // birthday
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // region
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // province
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // postcode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // country
        );
        // The record returned is new and is not tied to any other object read from the same row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactRecord entity, int offset) {
        // Overwrites every field of an existing record in place. A field whose column is NULL is
        // set to null, so none of the record's earlier values survive.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        // A NULL gender stays null, so an unset gender is not read as 0.
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShortcut(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignatureValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompany(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDepartment(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWebsite(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFax(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMobile(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMemo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBirthday(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRegion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProvince(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPostcode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // offset + 22 is the last column, and this order must stay the same as in the constructor
        // call above.
        entity.setCountry(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ContactRecord entity, long rowId) {
        // Copies the row id that SQLite reported for the insert into the record, so a record
        // inserted with a null rowId then holds its row's key. The same value is returned to the
        // base class.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ContactRecord entity) {
        // A null record yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
