/*
 * greenDAO data access object that maps ChatMessageEntity objects to the 21 columns of the
 * CONVERSATION table, keyed by the Long localId stored in _id. createTable builds the table.
 * bindValues writes an entity into an insert or update statement, and readKey and the two
 * readEntity overloads read cursor rows back. AbstractDao calls these hooks, and after an insert
 * it calls updateKeyAfterInsert to store the new row id in the entity. Column order must match in
 * four places: the Properties ordinals, the CREATE TABLE list, the bind indices and the cursor
 * offsets.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION": the chat messages. title holds the chat id a message is filed
 * under, groupId its server time.
 */
public class ConversationDao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * Same name as in createTable's SQL text; the two must be changed together.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is also its cursor offset in
         * readEntity; the boolean marks the primary key and is true only for localId; the last
         * argument is the SQL column name.
         */
        public final static Property localId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property payload = new Property(3, byte[].class, "payload", false, "PAYLOAD");
        public final static Property sender = new Property(4, String.class, "sender", false, "SENDER");
        public final static Property subType = new Property(5, Integer.class, "subType", false, "SUB_TYPE");
        public final static Property status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property priority = new Property(8, Integer.class, "priority", false, "PRIORITY");
        public final static Property level = new Property(9, Integer.class, "level", false, "LEVEL");
        public final static Property msgType = new Property(10, Integer.class, "msgType", false, "MSG_TYPE");
        /**
         * Example: groupId has ordinal 11, so bindValues binds it at index 12 and readEntity reads
         * it at offset + 11.
         */
        public final static Property groupId = new Property(11, Long.class, "groupId", false, "GROUP_ID");
        public final static Property readState = new Property(12, Integer.class, "readState", false, "READ_STATE");
        public final static Property cryptType = new Property(13, Integer.class, "cryptType", false, "CRYPT_TYPE");
        public final static Property ackState = new Property(14, Integer.class, "ackState", false, "ACK_STATE");
        public final static Property ackCount = new Property(15, Integer.class, "ackCount", false, "ACK_COUNT");
        public final static Property content = new Property(16, String.class, "content", false, "CONTENT");
        public final static Property preview = new Property(17, String.class, "preview", false, "PREVIEW");
        public final static Property source = new Property(18, String.class, "source", false, "SOURCE");
        public final static Property thumbnail = new Property(19, byte[].class, "thumbnail", false, "THUMBNAIL");
        public final static Property cache = new Property(20, byte[].class, "cache", false, "CACHE");
    }

    /**
     * Both arguments go straight to AbstractDao, which uses them for its statements and session.
     */
    public ConversationDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, a second run fails
        // because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so an insert
        // with no value for it lets SQLite pick a new one.
        db.execSQL("CREATE TABLE " + constraint + "'CONVERSATION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: localId
                "'TEXT' TEXT," + // 1: text
                "'TITLE' TEXT," + // 2: title
                "'PAYLOAD' BLOB," + // 3: payload
                "'SENDER' TEXT," + // 4: sender
                "'SUB_TYPE' INTEGER," + // 5: subType
                "'STATUS' INTEGER," + // 6: status
                "'TIMESTAMP' INTEGER," + // 7: timestamp
                "'PRIORITY' INTEGER," + // 8: priority
                "'LEVEL' INTEGER," + // 9: level
                "'MSG_TYPE' INTEGER," + // 10: msgType
                "'GROUP_ID' INTEGER," + // 11: groupId
                "'READ_STATE' INTEGER," + // 12: readState
                "'CRYPT_TYPE' INTEGER," + // 13: cryptType
                "'ACK_STATE' INTEGER," + // 14: ackState
                "'ACK_COUNT' INTEGER," + // 15: ackCount
                "'CONTENT' TEXT," + // 16: content
                "'PREVIEW' TEXT," + // 17: preview
                "'SOURCE' TEXT," + // 18: source
                "'THUMBNAIL' BLOB," + // 19: thumbnail
                "'CACHE' BLOB);"); // 20: cache
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        // Null fields are skipped below rather than bound, so clearing first is what makes them
        // NULL; without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        // SQLite bind indices start at 1, so each column is bound at its ordinal plus one. A null
        // localId leaves _id unbound, which inserts NULL and so asks SQLite for a fresh row id.
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        byte[] payload = entity.getPayload();
        if (payload != null) {
            stmt.bindBlob(4, payload);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }
 
        Integer subType = entity.getSubType();
        if (subType != null) {
            // Integer values are bound with bindLong, which widens them; readEntity narrows them
            // back with getInt.
            stmt.bindLong(6, subType);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
 
        Integer priority = entity.getPriority();
        if (priority != null) {
            stmt.bindLong(9, priority);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(10, level);
        }
 
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(11, msgType);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(12, groupId);
        }
 
        Integer readState = entity.getReadState();
        if (readState != null) {
            stmt.bindLong(13, readState);
        }
 
        Integer cryptType = entity.getCryptType();
        if (cryptType != null) {
            stmt.bindLong(14, cryptType);
        }
 
        Integer ackState = entity.getAckState();
        if (ackState != null) {
            stmt.bindLong(15, ackState);
        }
 
        Integer ackCount = entity.getAckCount();
        if (ackCount != null) {
            stmt.bindLong(16, ackCount);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(17, content);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(18, preview);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(19, source);
        }
 
        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(20, thumbnail);
        }
 
        byte[] cache = entity.getCache();
        if (cache != null) {
            // cache is the last column, bound at index 21 and read back at offset + 20.
            stmt.bindBlob(21, cache);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which may hold other columns
        // before them; the key is the first of its columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-columns constructor, whose parameter order must
        // match the column order; each column that is SQL NULL becomes a Java null rather than 0
        // or an empty value.
        ChatMessageEntity entity = new ChatMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // payload
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // subType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // priority
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // level
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // msgType
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // groupId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // readState
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // cryptType
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // ackState
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // ackCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // content
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // preview
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // source
            cursor.isNull(offset + 19) ? null : cursor.getBlob(offset + 19), // thumbnail
            cursor.isNull(offset + 20) ? null : cursor.getBlob(offset + 20) // cache
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null where the row
        // holds NULL, so no earlier value survives the refresh.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayload(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setSender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPriority(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLevel(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMsgType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGroupId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReadState(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setCryptType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAckState(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setAckCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPreview(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThumbnail(cursor.isNull(offset + 19) ? null : cursor.getBlob(offset + 19));
        entity.setCache(cursor.isNull(offset + 20) ? null : cursor.getBlob(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; since _id is that row id,
        // localId now matches the stored row. Example: an entity inserted with a null localId that
        // gets row id 42 leaves here with localId 42.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMessageEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this table can be updated.
        return true;
    }
    
}
