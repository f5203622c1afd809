/*
 * Maps FeedEntry objects to rows of the SQLite table TOPIC by filling in the hooks that greenDAO's
 * AbstractDao calls during inserts, updates, loads and queries. createTable lays out 27 columns.
 * bindValues copies an entity's getters into a prepared statement, readEntity builds or refills an
 * entity from a cursor row, and readKey reads just the primary key. These parts agree only by
 * column position: Properties ordinals, SQL column order, cursor offsets, and bind indexes that
 * run one higher. After an insert, updateKeyAfterInsert writes the row id SQLite chose back into
 * the entity, and getKey reads it from there.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TOPIC".
*/
public class TopicDao extends AbstractDao<FeedEntry, Long> {

    /**
     * Must equal the name written in createTable's SQL, which spells 'TOPIC' as a literal instead
     * of using this constant, so renaming the table means changing both.
     */
    public static final String TABLENAME = "TOPIC";

    /**
     * Column properties of the FeedEntry entity.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position. It must equal the index used
         * by createTable, readKey and readEntity, and be one less than the bind index in
         * bindValues. The last argument is the SQL column name. Only id passes true, marking _id
         * as the primary key, and its type Long matches the DAO's key type.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property topicType = new Property(3, Integer.class, "topicType", false, "TOPIC_TYPE");
        public final static Property key = new Property(4, String.class, "key", false, "KEY");
        public final static Property title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property description = new Property(6, String.class, "description", false, "DESCRIPTION");
        public final static Property createStamp = new Property(7, Integer.class, "createStamp", false, "CREATE_STAMP");
        public final static Property modifyStamp = new Property(8, Integer.class, "modifyStamp", false, "MODIFY_STAMP");
        public final static Property count = new Property(9, Integer.class, "count", false, "COUNT");
        public final static Property index = new Property(10, Integer.class, "index", false, "INDEX");
        public final static Property mineIndex = new Property(11, Integer.class, "mineIndex", false, "MINE_INDEX");
        public final static Property mask = new Property(12, Integer.class, "mask", false, "MASK");
        public final static Property isVote = new Property(13, Integer.class, "isVote", false, "IS_VOTE");
        public final static Property optionlist = new Property(14, String.class, "optionlist", false, "OPTIONLIST");
        public final static Property sortIdTabNew = new Property(15, Integer.class, "sortIdTabNew", false, "SORT_ID_TAB_NEW");
        public final static Property sortIdTabVote = new Property(16, Integer.class, "sortIdTabVote", false, "SORT_ID_TAB_VOTE");
        public final static Property sortIdTabMine = new Property(17, Integer.class, "sortIdTabMine", false, "SORT_ID_TAB_MINE");
        public final static Property unReadCount = new Property(18, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property extString1 = new Property(19, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(20, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extInt1 = new Property(21, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(22, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(23, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString3 = new Property(24, String.class, "extString3", false, "EXT_STRING3");
        /**
         * The two byte[] properties correspond to the BLOB columns at positions 25 and 26, which
         * are written with bindBlob and read with getBlob.
         */
        public final static Property extData1 = new Property(25, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(26, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * Hands the configuration and owning session to AbstractDao, which performs the inserts,
     * updates and queries and calls back into the methods below.
     */
    public TopicDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters: with ifNotExists true the SQL starts "CREATE TABLE IF NOT
        // EXISTS 'TOPIC'". With false it is a plain CREATE TABLE, which makes SQLite raise an
        // error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes positions 0 to 26. bindValues, both readEntity methods and
        // TopicDao.Properties all depend on those positions, so adding or moving a column means
        // shifting every one of them together. Single quotes around the names let keywords such as
        // KEY and INDEX serve as column names. '_id' INTEGER PRIMARY KEY makes that column the
        // SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UIN' TEXT," + // 1: uin
                "'NAME' TEXT," + // 2: name
                "'TOPIC_TYPE' INTEGER," + // 3: topicType
                "'KEY' TEXT," + // 4: key
                "'TITLE' TEXT," + // 5: title
                "'DESCRIPTION' TEXT," + // 6: description
                "'CREATE_STAMP' INTEGER," + // 7: createStamp
                "'MODIFY_STAMP' INTEGER," + // 8: modifyStamp
                "'COUNT' INTEGER," + // 9: count
                "'INDEX' INTEGER," + // 10: index
                "'MINE_INDEX' INTEGER," + // 11: mineIndex
                "'MASK' INTEGER," + // 12: mask
                "'IS_VOTE' INTEGER," + // 13: isVote
                "'OPTIONLIST' TEXT," + // 14: optionlist
                "'SORT_ID_TAB_NEW' INTEGER," + // 15: sortIdTabNew
                "'SORT_ID_TAB_VOTE' INTEGER," + // 16: sortIdTabVote
                "'SORT_ID_TAB_MINE' INTEGER," + // 17: sortIdTabMine
                "'UN_READ_COUNT' INTEGER," + // 18: unReadCount
                "'EXT_STRING1' TEXT," + // 19: extString1
                "'EXT_STRING2' TEXT," + // 20: extString2
                "'EXT_INT1' INTEGER," + // 21: extInt1
                "'EXT_INT2' INTEGER," + // 22: extInt2
                "'EXT_INT3' INTEGER," + // 23: extInt3
                "'EXT_STRING3' TEXT," + // 24: extString3
                "'EXT_DATA1' BLOB," + // 25: extData1
                "'EXT_DATA2' BLOB);"); // 26: extData2
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FeedEntry entity) {
        // Every parameter is reset to NULL first because the null checks below skip binding.
        // Without this, a statement used for an earlier entity would keep that entity's value in
        // any parameter this entity leaves null.
        stmt.clearBindings();
 
        // Leaving _id unbound when the id is null inserts NULL into an INTEGER PRIMARY KEY column,
        // so SQLite assigns a new rowid, which updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Getters are matched to columns only by position, not by name: getSubject fills UIN, the
        // column at position 1, which is parameter 2 because SQLite statement parameters count
        // from 1.
        String uin = entity.getSubject();
        if (uin != null) {
            stmt.bindString(2, uin);
        }
 
        String name = entity.getAuthor();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        // Integer values are unboxed and widened to long for bindLong, and readEntity narrows them
        // back with getInt, so the pair round-trips any int.
        Integer topicType = entity.getKind();
        if (topicType != null) {
            stmt.bindLong(4, topicType);
        }
 
        String key = entity.getSummary();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String title = entity.getDetail();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String description = entity.getNote();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        Integer createStamp = entity.getViewCount();
        if (createStamp != null) {
            stmt.bindLong(8, createStamp);
        }
 
        Integer modifyStamp = entity.getSortOrder();
        if (modifyStamp != null) {
            stmt.bindLong(9, modifyStamp);
        }
 
        Integer count = entity.getLikeCount();
        if (count != null) {
            stmt.bindLong(10, count);
        }
 
        Integer index = entity.getReplyCount();
        if (index != null) {
            stmt.bindLong(11, index);
        }
 
        Integer mineIndex = entity.getScore();
        if (mineIndex != null) {
            stmt.bindLong(12, mineIndex);
        }
 
        Integer mask = entity.getFlags();
        if (mask != null) {
            stmt.bindLong(13, mask);
        }
 
        Integer isVote = entity.getVisibility();
        if (isVote != null) {
            stmt.bindLong(14, isVote);
        }
 
        String optionlist = entity.getTagList();
        if (optionlist != null) {
            stmt.bindString(15, optionlist);
        }
 
        Integer sortIdTabNew = entity.getPriority();
        if (sortIdTabNew != null) {
            stmt.bindLong(16, sortIdTabNew);
        }
 
        Integer sortIdTabVote = entity.getRatio();
        if (sortIdTabVote != null) {
            stmt.bindLong(17, sortIdTabVote);
        }
 
        Integer sortIdTabMine = entity.getQuota();
        if (sortIdTabMine != null) {
            stmt.bindLong(18, sortIdTabMine);
        }
 
        Integer unReadCount = entity.getExtraCount();
        if (unReadCount != null) {
            stmt.bindLong(19, unReadCount);
        }
 
        String extString1 = entity.getContactInfo();
        if (extString1 != null) {
            stmt.bindString(20, extString1);
        }
 
        String extString2 = entity.getLocation();
        if (extString2 != null) {
            stmt.bindString(21, extString2);
        }
 
        Integer extInt1 = entity.getWeight();
        if (extInt1 != null) {
            stmt.bindLong(22, extInt1);
        }
 
        Integer extInt2 = entity.getDistance();
        if (extInt2 != null) {
            stmt.bindLong(23, extInt2);
        }
 
        Integer extInt3 = entity.getCreatedAt();
        if (extInt3 != null) {
            stmt.bindLong(24, extInt3);
        }
 
        String extString3 = entity.getPhotoUrl();
        if (extString3 != null) {
            stmt.bindString(25, extString3);
        }
 
        // Binary columns use bindBlob. The last one, extData2 at column position 26, is parameter
        // 27, the highest index bindValues uses.
        byte[] extData1 = entity.getThumbnail();
        if (extData1 != null) {
            stmt.bindBlob(26, extData1);
        }
 
        byte[] extData2 = entity.getPayload();
        if (extData2 != null) {
            stmt.bindBlob(27, extData2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query on
        // TOPIC. A caller passing offset 5 gets the key from cursor column 5. A NULL _id yields a
        // null key, because getLong alone returns a primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FeedEntry readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its column position, in order 0 to 26. The isNull
        // test turns an SQL NULL into a Java null, which getInt or getLong cannot return since
        // they give primitives. Example: with offset 0, a row whose COUNT is NULL passes null as
        // the tenth argument.
        FeedEntry entity = new FeedEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // topicType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // key
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // createStamp
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // modifyStamp
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // count
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // index
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // mineIndex
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // mask
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isVote
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // optionlist
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // sortIdTabNew
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // sortIdTabVote
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // sortIdTabMine
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // unReadCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // extString1
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // extString2
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // extInt1
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // extInt2
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // extInt3
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // extString3
            cursor.isNull(offset + 25) ? null : cursor.getBlob(offset + 25), // extData1
            cursor.isNull(offset + 26) ? null : cursor.getBlob(offset + 26) // extData2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FeedEntry entity, int offset) {
        // Refills an existing entity instead of creating one, using the same positions as the
        // constructing readEntity. Every field is overwritten, so a column that is NULL in the row
        // clears any value the entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKind(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSortOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLikeCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setReplyCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFlags(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setVisibility(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTagList(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPriority(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRatio(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setQuota(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setExtraCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setContactInfo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLocation(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeight(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDistance(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setCreatedAt(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setPhotoUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Blob columns come back as byte arrays from getBlob, with NULL mapped to null, mirroring
        // the two bindBlob calls in bindValues.
        entity.setThumbnail(cursor.isNull(offset + 25) ? null : cursor.getBlob(offset + 25));
        entity.setPayload(cursor.isNull(offset + 26) ? null : cursor.getBlob(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FeedEntry entity, long rowId) {
        // Called by AbstractDao after an insert with the rowid SQLite returned. Because _id is
        // declared INTEGER PRIMARY KEY, the rowid is the _id value, so setting it keeps the object
        // in step with its row. Example: inserting an entity with a null id that SQLite stores as
        // rowid 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FeedEntry entity) {
        // Returns null for a null entity rather than throwing. It also returns null for an entity
        // whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares that FeedEntry rows may be changed through this DAO after insert.
        return true;
    }
    
}
