/*
 * Maps ActivityEntry objects to rows of the SQLite table TOPIC_REPLY for greenDAO's AbstractDao,
 * which calls these hooks when saving and loading. createTable defines 19 columns at positions 0
 * to 18. bindValues writes an entity's getters to statement parameters 1 to 19, and the two
 * readEntity methods and readKey read cursor columns at offset plus position. Those positions, the
 * Properties ordinals and the constructor argument order must stay in step. updateKeyAfterInsert
 * stores the new rowid in the entity, and getKey returns it.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TOPIC_REPLY".
*/
public class TopicReplyDao extends AbstractDao<ActivityEntry, Long> {

    /**
     * Repeated as the literal 'TOPIC_REPLY' in createTable, so the two must be changed together.
     */
    public static final String TABLENAME = "TOPIC_REPLY";

    /**
     * Column properties of the ActivityEntry entity.
     */
    public static class Properties {
        /**
         * Ordinals here are the column positions shared with createTable and the readers, and one
         * less than the bind indexes in bindValues. Only id is flagged as primary key, and the
         * last argument is the SQL column name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
        public final static Property key = new Property(2, String.class, "key", false, "KEY");
        public final static Property topicType = new Property(3, Integer.class, "topicType", false, "TOPIC_TYPE");
        public final static Property stamp = new Property(4, Integer.class, "stamp", false, "STAMP");
        public final static Property index = new Property(5, Integer.class, "index", false, "INDEX");
        public final static Property topicOption = new Property(6, String.class, "topicOption", false, "TOPIC_OPTION");
        /**
         * simpleUsrInfo is a byte[] property stored in a BLOB column, like extData1 and extData2
         * at the end of the list.
         */
        public final static Property simpleUsrInfo = new Property(7, byte[].class, "simpleUsrInfo", false, "SIMPLE_USR_INFO");
        public final static Property commnets = new Property(8, String.class, "commnets", false, "COMMNETS");
        public final static Property topicKey = new Property(9, String.class, "topicKey", false, "TOPIC_KEY");
        public final static Property postState = new Property(10, Integer.class, "postState", false, "POST_STATE");
        public final static Property extInt1 = new Property(11, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extInt2 = new Property(12, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(13, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString1 = new Property(14, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extString2 = new Property(15, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(16, String.class, "extString3", false, "EXT_STRING3");
        public final static Property extData1 = new Property(17, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(18, byte[].class, "extData2", false, "EXT_DATA2");
    }

    /**
     * Passes the configuration and session to AbstractDao, which owns the statements and invokes
     * the overrides below.
     */
    public TopicReplyDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // "IF NOT EXISTS " keeps its trailing space so it joins cleanly before the quoted table
        // name. An empty string gives a CREATE TABLE that fails when TOPIC_REPLY already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Positions 0 to 18 set here are relied on by bindValues, both readEntity methods and
        // TopicReplyDao.Properties, so any change must be applied to all of them. Quoted names let
        // keywords such as KEY and INDEX be columns, and '_id' INTEGER PRIMARY KEY is the rowid.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_REPLY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UIN' TEXT," + // 1: uin
                "'KEY' TEXT," + // 2: key
                "'TOPIC_TYPE' INTEGER," + // 3: topicType
                "'STAMP' INTEGER," + // 4: stamp
                "'INDEX' INTEGER," + // 5: index
                "'TOPIC_OPTION' TEXT," + // 6: topicOption
                "'SIMPLE_USR_INFO' BLOB," + // 7: simpleUsrInfo
                "'COMMNETS' TEXT," + // 8: commnets
                "'TOPIC_KEY' TEXT," + // 9: topicKey
                "'POST_STATE' INTEGER," + // 10: postState
                "'EXT_INT1' INTEGER," + // 11: extInt1
                "'EXT_INT2' INTEGER," + // 12: extInt2
                "'EXT_INT3' INTEGER," + // 13: extInt3
                "'EXT_STRING1' TEXT," + // 14: extString1
                "'EXT_STRING2' TEXT," + // 15: extString2
                "'EXT_STRING3' TEXT," + // 16: extString3
                "'EXT_DATA1' BLOB," + // 17: extData1
                "'EXT_DATA2' BLOB);"); // 18: extData2
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActivityEntry entity) {
        // Resets every parameter to NULL so that a field left unbound by a null check below cannot
        // carry over a value bound for a previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, SQLite then picks the rowid, and updateKeyAfterInsert copies
        // it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Columns are filled by position, not by matching names: getTitle supplies UIN at position
        // 1, bound as parameter 2 since parameter indexes start at 1.
        String uin = entity.getTitle();
        if (uin != null) {
            stmt.bindString(2, uin);
        }
 
        String key = entity.getSubtitle();
        if (key != null) {
            stmt.bindString(3, key);
        }
 
        Integer topicType = entity.getKind();
        if (topicType != null) {
            stmt.bindLong(4, topicType);
        }
 
        Integer stamp = entity.getCount();
        if (stamp != null) {
            stmt.bindLong(5, stamp);
        }
 
        Integer index = entity.getPriority();
        if (index != null) {
            stmt.bindLong(6, index);
        }
 
        String topicOption = entity.getEncodedStats();
        if (topicOption != null) {
            stmt.bindString(7, topicOption);
        }
 
        // The BLOB column at position 7 sits among text and integer columns, so it takes bindBlob
        // with parameter 8 while its neighbours use bindString or bindLong.
        byte[] simpleUsrInfo = entity.getEncodedExtra();
        if (simpleUsrInfo != null) {
            stmt.bindBlob(8, simpleUsrInfo);
        }
 
        String commnets = entity.getDescription();
        if (commnets != null) {
            stmt.bindString(9, commnets);
        }
 
        String topicKey = entity.getCategory();
        if (topicKey != null) {
            stmt.bindString(10, topicKey);
        }
 
        Integer postState = entity.getRank();
        if (postState != null) {
            stmt.bindLong(11, postState);
        }
 
        Integer extInt1 = entity.getScore();
        if (extInt1 != null) {
            stmt.bindLong(12, extInt1);
        }
 
        Integer extInt2 = entity.getViews();
        if (extInt2 != null) {
            stmt.bindLong(13, extInt2);
        }
 
        Integer extInt3 = entity.getLikes();
        if (extInt3 != null) {
            stmt.bindLong(14, extInt3);
        }
 
        String extString1 = entity.getSource();
        if (extString1 != null) {
            stmt.bindString(15, extString1);
        }
 
        String extString2 = entity.getTarget();
        if (extString2 != null) {
            stmt.bindString(16, extString2);
        }
 
        String extString3 = entity.getNote();
        if (extString3 != null) {
            stmt.bindString(17, extString3);
        }
 
        byte[] extData1 = entity.getImageData();
        if (extData1 != null) {
            stmt.bindBlob(18, extData1);
        }
 
        // Last binding: extData2 at column position 18 is parameter 19, so the statement's
        // parameters run from 1 to 19.
        byte[] extData2 = entity.getThumbData();
        if (extData2 != null) {
            stmt.bindBlob(19, extData2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at offset plus 0. offset is where this entity's columns start in the
        // cursor, so a caller passing 3 gets the key from column 3. A NULL _id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActivityEntry readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 19 columns read at offset plus 0 through 18, passed in that
        // order. The isNull checks turn SQL NULL into Java null, which the primitive-returning
        // getInt and getLong cannot express. Example: with offset 0 and a NULL POST_STATE, the
        // eleventh argument is null.
        ActivityEntry entity = new ActivityEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // topicType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // stamp
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // index
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topicOption
            cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7), // simpleUsrInfo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // commnets
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // topicKey
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // postState
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // extInt1
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // extInt2
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // extInt3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extString1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extString2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extString3
            cursor.isNull(offset + 17) ? null : cursor.getBlob(offset + 17), // extData1
            cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18) // extData2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivityEntry entity, int offset) {
        // Overwrites every field of an existing entity from the same positions, so NULL columns
        // reset the matching fields to null rather than leaving old values in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKind(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPriority(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setEncodedStats(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEncodedExtra(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRank(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setViews(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLikes(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSource(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTarget(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setImageData(cursor.isNull(offset + 17) ? null : cursor.getBlob(offset + 17));
        entity.setThumbData(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActivityEntry entity, long rowId) {
        // The rowid passed in equals the _id value because _id is the INTEGER PRIMARY KEY. Storing
        // it makes getKey return the row's key, for example 7 for an entity inserted as rowid 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActivityEntry entity) {
        // A null entity gives a null key instead of a NullPointerException, and an entity whose id
        // was never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that ActivityEntry rows are not read-only, so they can
        // be written again after being loaded.
        return true;
    }
    
}
