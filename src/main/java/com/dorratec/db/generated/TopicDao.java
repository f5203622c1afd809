package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TOPIC".
*/
public class TopicDao extends AbstractDao<Topic, Long> {

    /**
     * Must stay equal to the table name inside the CREATE TABLE statement below. The two are
     * separate literals, so renaming one does not rename the other.
     */
    public static final String TABLENAME = "TOPIC";

    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters because this fragment is pasted directly before the quoted
        // table name. When ifNotExists is false, creating a table that already exists makes SQLite
        // fail with an error instead of skipping.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes positions 0 to 26. bindValues, both readEntity methods and
        // TopicDao$Properties all depend on those positions, so adding or moving a column means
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
    protected void bindValues(SQLiteStatement stmt, Topic entity) {
        // After clearing, every parameter is NULL, and that is how the skipped null checks below
        // store SQL NULL. Without this call, a reused statement would keep the previous entity's
        // value in any slot left unbound.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each one is the column position plus one. For example, id
        // at column 0 binds at 1 and extData2 at column 26 binds at 27.
        Long id = entity.getId();
        // A null id leaves the key parameter NULL, which lets SQLite assign the next rowid on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uin = entity.getUin();
        if (uin != null) {
            stmt.bindString(2, uin);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer topicType = entity.getTopicType();
        // The Integer is widened to long for binding, so every value stored this way fits in an
        // int and getInt reads it back unchanged.
        if (topicType != null) {
            stmt.bindLong(4, topicType);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(5, key);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        Integer createStamp = entity.getCreateStamp();
        if (createStamp != null) {
            stmt.bindLong(8, createStamp);
        }
 
        Integer modifyStamp = entity.getModifyStamp();
        if (modifyStamp != null) {
            stmt.bindLong(9, modifyStamp);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(10, count);
        }
 
        Integer index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(11, index);
        }
 
        Integer mineIndex = entity.getMineIndex();
        if (mineIndex != null) {
            stmt.bindLong(12, mineIndex);
        }
 
        Integer mask = entity.getMask();
        if (mask != null) {
            stmt.bindLong(13, mask);
        }
 
        Integer isVote = entity.getIsVote();
        if (isVote != null) {
            stmt.bindLong(14, isVote);
        }
 
        String optionlist = entity.getOptionlist();
        if (optionlist != null) {
            stmt.bindString(15, optionlist);
        }
 
        Integer sortIdTabNew = entity.getSortIdTabNew();
        if (sortIdTabNew != null) {
            stmt.bindLong(16, sortIdTabNew);
        }
 
        Integer sortIdTabVote = entity.getSortIdTabVote();
        if (sortIdTabVote != null) {
            stmt.bindLong(17, sortIdTabVote);
        }
 
        Integer sortIdTabMine = entity.getSortIdTabMine();
        if (sortIdTabMine != null) {
            stmt.bindLong(18, sortIdTabMine);
        }
 
        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(19, unReadCount);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(20, extString1);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(21, extString2);
        }
 
        Integer extInt1 = entity.getExtInt1();
        if (extInt1 != null) {
            stmt.bindLong(22, extInt1);
        }
 
        Integer extInt2 = entity.getExtInt2();
        if (extInt2 != null) {
            stmt.bindLong(23, extInt2);
        }
 
        Integer extInt3 = entity.getExtInt3();
        if (extInt3 != null) {
            stmt.bindLong(24, extInt3);
        }
 
        String extString3 = entity.getExtString3();
        if (extString3 != null) {
            stmt.bindString(25, extString3);
        }
 
        byte[] extData1 = entity.getExtData1();
        if (extData1 != null) {
            stmt.bindBlob(26, extData1);
        }
 
        byte[] extData2 = entity.getExtData2();
        if (extData2 != null) {
            stmt.bindBlob(27, extData2);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so one row can carry more
        // than one entity. With offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow column order. With offset 5, id comes from
        // column 5 and extData2 from column 31. A NULL column becomes null, never 0 or an empty
        // value.
        Topic entity = new Topic( //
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
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        // Every field is overwritten, including being set to null where the column is NULL, so
        // nothing from the entity's earlier state survives. The order and offsets must match the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopicType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateStamp(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setModifyStamp(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIndex(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMineIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setMask(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsVote(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOptionlist(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSortIdTabNew(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSortIdTabVote(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setSortIdTabMine(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUnReadCount(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setExtString1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setExtString2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtInt1(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setExtInt2(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setExtInt3(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setExtString3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExtData1(cursor.isNull(offset + 25) ? null : cursor.getBlob(offset + 25));
        entity.setExtData2(cursor.isNull(offset + 26) ? null : cursor.getBlob(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Topic entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the rowid is the _id value. After insert, the entity
        // therefore carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Topic entity) {
        // A null entity yields null instead of throwing. An entity whose id was never set and not
        // yet assigned by insert also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares that Topic rows may be changed through this DAO after insert.
        return true;
    }
    
}
