/*
 * Stores CachedBlob objects in the RETRANSMISSION table: bindValues writes each of the eleven
 * fields to an insert statement, and the two readEntity methods rebuild or refill an object from a
 * cursor row. Every column keeps one position in four places: the Property ordinal, the CREATE
 * TABLE order, the 1-based bind index and the 0-based cursor offset. Adding or moving a field
 * means editing all four. CATEGORY is read and written through the entity's flags accessors, and
 * null fields go in as SQL NULL and come back as null.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RETRANSMISSION": requests kept for sending again; category (flags) tells the
 * kind of request.
 */
public class RetransmissionDao extends AbstractDao<CachedBlob, Long> {

    public static final String TABLENAME = "RETRANSMISSION";

    /**
     * Properties of entity CachedBlob.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key; its column name _id is the only one not
         * written as the upper-case field name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property is named category but the entity holds it as flags; queries built from this
         * constant filter the CATEGORY column.
         */
        public final static Property category = new Property(1, Integer.class, "category", false, "CATEGORY");
        /**
         * Declared Boolean but kept in an INTEGER column as 1 or 0.
         */
        public final static Property enabled = new Property(2, Boolean.class, "enabled", false, "ENABLED");
        public final static Property payload = new Property(3, byte[].class, "payload", false, "PAYLOAD");
        public final static Property count = new Property(4, Integer.class, "count", false, "COUNT");
        public final static Property position = new Property(5, Integer.class, "position", false, "POSITION");
        public final static Property title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property subtitle = new Property(7, String.class, "subtitle", false, "SUBTITLE");
        public final static Property url = new Property(8, String.class, "url", false, "URL");
        public final static Property thumbnail = new Property(9, byte[].class, "thumbnail", false, "THUMBNAIL");
        public final static Property icon = new Property(10, byte[].class, "icon", false, "ICON");
    }

    public RetransmissionDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists true makes the call harmless when the table already exists; with
        // false, SQLite raises an error for an existing table.
        db.execSQL("CREATE TABLE " + constraint + "'RETRANSMISSION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY' INTEGER," + // 1: category
                "'ENABLED' INTEGER," + // 2: enabled
                "'PAYLOAD' BLOB," + // 3: payload
                "'COUNT' INTEGER," + // 4: count
                "'POSITION' INTEGER," + // 5: position
                "'TITLE' TEXT," + // 6: title
                "'SUBTITLE' TEXT," + // 7: subtitle
                "'URL' TEXT," + // 8: url
                "'THUMBNAIL' BLOB," + // 9: thumbnail
                "'ICON' BLOB);"); // 10: icon
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CachedBlob entity) {
        // Each field below is bound only when it is non-null, so clearing first makes an unbound
        // parameter insert NULL instead of a value left over from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer category = entity.getFlags();
        if (category != null) {
            // The Integer from getFlags is widened to long, because SQLiteStatement binds every
            // integer as a long; flags 3, for example, binds as 3L.
            stmt.bindLong(2, category);
        }
 
        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(3, enabled ? 1L: 0L);
        }
 
        byte[] payload = entity.getPayload();
        if (payload != null) {
            // Byte arrays go in as BLOBs; payload, thumbnail and icon are the three blob columns.
            stmt.bindBlob(4, payload);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(5, count);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(8, subtitle);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(9, url);
        }
 
        byte[] thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindBlob(10, thumbnail);
        }
 
        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(11, icon);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the row's starting offset; a NULL there gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CachedBlob readEntity(Cursor cursor, int offset) {
        // Values are passed by position in column order, so each argument must line up with the
        // matching CachedBlob constructor parameter. Each isNull check turns a NULL cell into null
        // instead of calling the getter on it.
        CachedBlob entity = new CachedBlob( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // category
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // enabled
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // payload
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // position
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // subtitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // url
            cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9), // thumbnail
            cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10) // icon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CachedBlob entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor path;
        // every field is overwritten, so a NULL column clears the object's value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // CATEGORY goes back through setFlags, mirroring getFlags in bindValues.
        entity.setFlags(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // A NULL ENABLED cell stays null, so an entity saved with enabled unset reads back as
        // null, not false.
        entity.setEnabled(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setPayload(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPosition(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubtitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThumbnail(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9));
        entity.setIcon(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CachedBlob entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; writing it into the entity lets
        // later updates and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CachedBlob entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true marks CachedBlob as mutable, which lets the base class set the key after an insert.
        return true;
    }
    
}
