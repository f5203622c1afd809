/*
 * Maps Message2 objects to rows of the CONTACT SQLite table through the greenDAO AbstractDao
 * contract. createTable defines eighteen columns. bindValues binds an entity's getters into
 * 1-based statement slots in that order, and readKey and the two readEntity overloads read them
 * back from 0-based cursor positions counted from an offset. The Message2 accessors carry
 * different names from the columns they fill, for example getName feeds UIN and getDescription
 * feeds NAME, so the pairing is kept only by bindValues and the readEntity setters. Inserted
 * entities get their row id written back by updateKeyAfterInsert, and getKey then returns it.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONTACT".
*/
public class ContactDao extends AbstractDao<Message2, Long> {

    /**
     * Must match the table name written literally into the CREATE TABLE statement in createTable.
     */
    public static final String TABLENAME = "CONTACT";

    /**
     * Properties of entity Message2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true argument; it maps to _id and holds the
         * value that readKey and getKey return.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Uin = new de.greenrobot.dao.Property(1, String.class, "uin", false, "UIN");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
        /**
         * Each ordinal equals the cursor offset used by readEntity and is one less than the bind
         * slot in bindValues; Seq has ordinal 3, is read at offset + 3 and is bound to slot 4.
         */
        public final static de.greenrobot.dao.Property Seq = new de.greenrobot.dao.Property(3, Integer.class, "seq", false, "SEQ");
        public final static de.greenrobot.dao.Property AvatarUrl = new de.greenrobot.dao.Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static de.greenrobot.dao.Property RelationshipStatus = new de.greenrobot.dao.Property(5, Integer.class, "relationshipStatus", false, "RELATIONSHIP_STATUS");
        public final static de.greenrobot.dao.Property UsrInfo = new de.greenrobot.dao.Property(6, byte[].class, "usrInfo", false, "USR_INFO");
        public final static de.greenrobot.dao.Property PicList = new de.greenrobot.dao.Property(7, byte[].class, "picList", false, "PIC_LIST");
        /**
         * A java.util.Date kept in an INTEGER column as milliseconds; bindValues converts with
         * getTime, and readEntity converts back with new Date.
         */
        public final static de.greenrobot.dao.Property MatchedDate = new de.greenrobot.dao.Property(8, java.util.Date.class, "matchedDate", false, "MATCHED_DATE");
        /**
         * Stored as a BLOB and bound and read as raw bytes with no conversion.
         */
        public final static de.greenrobot.dao.Property UsrId = new de.greenrobot.dao.Property(9, byte[].class, "usrId", false, "USR_ID");
        public final static de.greenrobot.dao.Property ExtInt1 = new de.greenrobot.dao.Property(10, Integer.class, "extInt1", false, "EXT_INT1");
        public final static de.greenrobot.dao.Property ExtInt2 = new de.greenrobot.dao.Property(11, Integer.class, "extInt2", false, "EXT_INT2");
        public final static de.greenrobot.dao.Property ExtInt3 = new de.greenrobot.dao.Property(12, Integer.class, "extInt3", false, "EXT_INT3");
        public final static de.greenrobot.dao.Property ExtString1 = new de.greenrobot.dao.Property(13, String.class, "extString1", false, "EXT_STRING1");
        public final static de.greenrobot.dao.Property ExtString2 = new de.greenrobot.dao.Property(14, String.class, "extString2", false, "EXT_STRING2");
        public final static de.greenrobot.dao.Property ExtString3 = new de.greenrobot.dao.Property(15, String.class, "extString3", false, "EXT_STRING3");
        public final static de.greenrobot.dao.Property ExtData1 = new de.greenrobot.dao.Property(16, byte[].class, "extData1", false, "EXT_DATA1");
        public final static de.greenrobot.dao.Property ExtData2 = new de.greenrobot.dao.Property(17, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * The config carries the table and column metadata the base class works from; both arguments
     * go straight to the base constructor.
     */
    public ContactDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty string gives a plain CREATE TABLE, which fails if CONTACT already exists; the
        // trailing space in "IF NOT EXISTS " keeps it apart from the quoted table name that
        // follows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order fixes the cursor offsets in readEntity and the ordinals in
        // ContactDao.Properties; all three must stay aligned.
        db.execSQL("CREATE TABLE " + constraint + "'CONTACT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UIN' TEXT," + // 1: uin
                "'NAME' TEXT," + // 2: name
                "'SEQ' INTEGER," + // 3: seq
                "'AVATAR_URL' TEXT," + // 4: avatarUrl
                "'RELATIONSHIP_STATUS' INTEGER," + // 5: relationshipStatus
                "'USR_INFO' BLOB," + // 6: usrInfo
                "'PIC_LIST' BLOB," + // 7: picList
                "'MATCHED_DATE' INTEGER," + // 8: matchedDate
                "'USR_ID' BLOB," + // 9: usrId
                "'EXT_INT1' INTEGER," + // 10: extInt1
                "'EXT_INT2' INTEGER," + // 11: extInt2
                "'EXT_INT3' INTEGER," + // 12: extInt3
                "'EXT_STRING1' TEXT," + // 13: extString1
                "'EXT_STRING2' TEXT," + // 14: extString2
                "'EXT_STRING3' TEXT," + // 15: extString3
                "'EXT_DATA1' BLOB," + // 16: extData1
                "'EXT_DATA2' BLOB);"); // 17: extData2
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message2 entity) {
        // The statement is reused across inserts, and null fields below are skipped rather than
        // bound; clearing first leaves each skipped slot NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite assigns a new row id; a non-null id inserts
        // under exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Slot 2 (UIN) is filled from getName and slot 3 (NAME) from getDescription; readEntity
        // reverses this with setName and setDescription, so changing one side without the other
        // moves data into the wrong field.
        String uin = entity.getName();
        if (uin != null) {
            stmt.bindString(2, uin);
        }

        String name = entity.getDescription();
        if (name != null) {
            stmt.bindString(3, name);
        }

        // The same pattern continues: getType feeds SEQ, getUrl feeds AVATAR_URL, getStatus feeds
        // RELATIONSHIP_STATUS, getPayload feeds USR_INFO and getThumbnail feeds PIC_LIST.
        Integer seq = entity.getType();
        if (seq != null) {
            stmt.bindLong(4, seq);
        }

        String avatarUrl = entity.getUrl();
        if (avatarUrl != null) {
            stmt.bindString(5, avatarUrl);
        }

        Integer relationshipStatus = entity.getStatus();
        if (relationshipStatus != null) {
            stmt.bindLong(6, relationshipStatus);
        }

        byte[] usrInfo = entity.getPayload();
        if (usrInfo != null) {
            stmt.bindBlob(7, usrInfo);
        }

        byte[] picList = entity.getThumbnail();
        if (picList != null) {
            stmt.bindBlob(8, picList);
        }

        // The date is stored as its millisecond value; a Date 1000 ms after the epoch binds 1000,
        // and readEntity rebuilds it as new Date(1000).
        java.util.Date matchedDate = entity.getCreatedDate();
        if (matchedDate != null) {
            stmt.bindLong(9, matchedDate.getTime());
        }

        // getExtra feeds USR_ID, and getCount, getLevel, getRank, getTag, getNote, getLabel,
        // getDataA and getDataB below feed slots 11 to 18, the EXT_ columns, in that order.
        byte[] usrId = entity.getExtra();
        if (usrId != null) {
            stmt.bindBlob(10, usrId);
        }

        Integer extInt1 = entity.getCount();
        if (extInt1 != null) {
            stmt.bindLong(11, extInt1);
        }

        Integer extInt2 = entity.getLevel();
        if (extInt2 != null) {
            stmt.bindLong(12, extInt2);
        }

        Integer extInt3 = entity.getRank();
        if (extInt3 != null) {
            stmt.bindLong(13, extInt3);
        }

        String extString1 = entity.getTag();
        if (extString1 != null) {
            stmt.bindString(14, extString1);
        }

        String extString2 = entity.getNote();
        if (extString2 != null) {
            stmt.bindString(15, extString2);
        }

        String extString3 = entity.getLabel();
        if (extString3 != null) {
            stmt.bindString(16, extString3);
        }

        byte[] extData1 = entity.getDataA();
        if (extData1 != null) {
            stmt.bindBlob(17, extData1);
        }

        byte[] extData2 = entity.getDataB();
        if (extData2 != null) {
            stmt.bindBlob(18, extData2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; a NULL there yields null, otherwise the
        // long row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Message2 readEntity(Cursor cursor, int offset) {
        // The offset lets this row be read when its columns start later in a wider cursor, such as
        // a join; with offset 2, id comes from column 2 and extData2 from column 19. A NULL
        // MATCHED_DATE gives a null Date, not a Date at the epoch.
        Message2 entity = new Message2( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uin
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // seq
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarUrl
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // relationshipStatus
                cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // usrInfo
                cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // picList
                cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // matchedDate
                cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // usrId
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // extInt1
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // extInt2
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // extInt3
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extString1
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extString2
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extString3
                cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16), // extData1
                cursor.isNull(offset + 17) ? null : cursor.getBlob(offset + 17) // extData2
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message2 entity, int offset) {
        // Fills an existing entity instead of creating one, using the same offsets and
        // getter-to-column pairing as bindValues; every field is overwritten, and a NULL column
        // sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPayload(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setThumbnail(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setCreatedDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLevel(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRank(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNote(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLabel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDataA(cursor.isNull(offset + 16) ? null : cursor.getBlob(offset + 16));
        entity.setDataB(cursor.isNull(offset + 17) ? null : cursor.getBlob(offset + 17));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message2 entity, long rowId) {
        // rowId is the id SQLite assigned or kept, and writing it back lets a later getKey, update
        // or delete on the same object reach this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Message2 entity) {
        // A null entity yields a null key instead of an exception; an entity that has no id yet
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these entities, which bind their
        // values through bindValues.
        return true;
    }

}
