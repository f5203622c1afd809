/*
 * Reads and writes rows of the GIFT_GOODS SQLite table, a 24-column record whose goods fields are
 * all TEXT, through greenDAO's AbstractDao hooks. bindValues casts an entity and bindEntity fills
 * statement parameters 1 to 24. readGoods builds an entity from a cursor row and readGoodsFields
 * overwrites an existing one, both reading columns from a given offset. The key lives in _id, and
 * after an insert updateKey stores the row id SQLite assigned back in the entity. createTable,
 * Properties, the binder and both readers share one column order, so a change to it must be made
 * in all of them.
 */
package com.dorratec.db.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Extends the raw AbstractDao, so the hooks below take Object and cast it to the entity class.
 */
public class GiftGoodsDao extends AbstractDao {

    /**
     * Must equal the table name quoted in createTable.
     */
    public static final String TABLENAME = "GIFT_GOODS";

    /**
     * Query metadata, one entry per column: ordinal, Java type, property name, primary-key flag
     * and column name. Ordinal n is cursor column offset+n and statement parameter n+1.
     */
    public static class Properties {

        /**
         * The single primary key; _id is declared INTEGER PRIMARY KEY, so it aliases SQLite's
         * rowid and accepts only integers.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property salesType = new Property(1, String.class, "salesType", false, "SALES_TYPE");
        public final static Property goodsId = new Property(2, String.class, "goodsId", false, "GOODS_ID");
        public final static Property goodsName = new Property(3, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property goodsPicurl = new Property(4, String.class, "goodsPicurl", false, "GOODS_PICURL");
        /**
         * Counts, prices and money amounts are String properties in TEXT columns, so SQL
         * comparisons and ORDER BY on them are textual: '10' sorts before '9'.
         */
        public final static Property goodsCount = new Property(5, String.class, "goodsCount", false, "GOODS_COUNT");
        public final static Property goodsPrice = new Property(6, String.class, "goodsPrice", false, "GOODS_PRICE");
        public final static Property goodsMoney = new Property(7, String.class, "goodsMoney", false, "GOODS_MONEY");
        public final static Property goodsUserDay = new Property(8, String.class, "goodsUserDay", false, "GOODS_USER_DAY");
        public final static Property goodsTimes = new Property(9, String.class, "goodsTimes", false, "GOODS_TIMES");
        public final static Property goodsFeature = new Property(10, String.class, "goodsFeature", false, "GOODS_FEATURE");
        public final static Property goodsPromotion = new Property(11, String.class, "goodsPromotion", false, "GOODS_PROMOTION");
        public final static Property goodsPromotionPrice = new Property(12, String.class, "goodsPromotionPrice", false, "GOODS_PROMOTION_PRICE");
        public final static Property goodsPromotionMoney = new Property(13, String.class, "goodsPromotionMoney", false, "GOODS_PROMOTION_MONEY");
        public final static Property goodsProduceId = new Property(14, String.class, "goodsProduceId", false, "GOODS_PRODUCE_ID");
        public final static Property goodsFlash = new Property(15, String.class, "goodsFlash", false, "GOODS_FLASH");
        /**
         * The extension columns are interleaved, EXT_INT1, EXT_STRING1, EXT_INT2, EXT_INT3,
         * EXT_STRING2, so their ordinals are not grouped by type; the binder and readers follow
         * this exact order.
         */
        public final static Property extInt1 = new Property(16, Integer.class, "extInt1", false, "EXT_INT1");
        public final static Property extString1 = new Property(17, String.class, "extString1", false, "EXT_STRING1");
        public final static Property extInt2 = new Property(18, Integer.class, "extInt2", false, "EXT_INT2");
        public final static Property extInt3 = new Property(19, Integer.class, "extInt3", false, "EXT_INT3");
        public final static Property extString2 = new Property(20, String.class, "extString2", false, "EXT_STRING2");
        public final static Property extString3 = new Property(21, String.class, "extString3", false, "EXT_STRING3");
        /**
         * byte[] properties map to BLOB columns and are stored unchanged.
         */
        public final static Property extData1 = new Property(22, byte[].class, "extData1", false, "EXT_DATA1");
        public final static Property extData2 = new Property(23, byte[].class, "extData2", false, "EXT_DATA2");
    }


    /**
     * Hands config and session to AbstractDao unchanged.
     */
    public GiftGoodsDao(DaoConfig config, GeneratedDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only on request, so a repeat call does nothing; without it,
        // creating an existing table fails in SQLite and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The quoted column list fixes the positions the cursor code reads; GOODS_FLASH is the
        // sixteenth column, so it is read at offset+15 and bound as parameter 16.
        db.execSQL("CREATE TABLE " + constraint + "'GIFT_GOODS' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SALES_TYPE' TEXT," + // 1: salesType
                "'GOODS_ID' TEXT," + // 2: goodsId
                "'GOODS_NAME' TEXT," + // 3: goodsName
                "'GOODS_PICURL' TEXT," + // 4: goodsPicurl
                "'GOODS_COUNT' TEXT," + // 5: goodsCount
                "'GOODS_PRICE' TEXT," + // 6: goodsPrice
                "'GOODS_MONEY' TEXT," + // 7: goodsMoney
                "'GOODS_USER_DAY' TEXT," + // 8: goodsUserDay
                "'GOODS_TIMES' TEXT," + // 9: goodsTimes
                "'GOODS_FEATURE' TEXT," + // 10: goodsFeature
                "'GOODS_PROMOTION' TEXT," + // 11: goodsPromotion
                "'GOODS_PROMOTION_PRICE' TEXT," + // 12: goodsPromotionPrice
                "'GOODS_PROMOTION_MONEY' TEXT," + // 13: goodsPromotionMoney
                "'GOODS_PRODUCE_ID' TEXT," + // 14: goodsProduceId
                "'GOODS_FLASH' TEXT," + // 15: goodsFlash
                "'EXT_INT1' INTEGER," + // 16: extInt1
                "'EXT_STRING1' TEXT," + // 17: extString1
                "'EXT_INT2' INTEGER," + // 18: extInt2
                "'EXT_INT3' INTEGER," + // 19: extInt3
                "'EXT_STRING2' TEXT," + // 20: extString2
                "'EXT_STRING3' TEXT," + // 21: extString3
                "'EXT_DATA1' BLOB," + // 22: extData1
                "'EXT_DATA2' BLOB);"); // 23: extData2
    }

    /**
     * AbstractDao calls this to fill insert and update statements.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindEntity(stmt, (BookRecord) entity);
    }

    protected void bindEntity(SQLiteStatement stmt, BookRecord entity) {
        // Null fields are skipped, so clearing first resets every parameter to NULL and a reused
        // statement carries nothing over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound _id means NULL on insert, which lets SQLite assign the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String salesType = entity.getSalesType();
        if (salesType != null) {
            stmt.bindString(2, salesType);
        }
 
        // GOODS_ID is written from getUniqueKey and read into setUniqueKey, and GOODS_NAME and
        // GOODS_PICURL use getCoverUrl and getDescription with their matching setters, so these
        // values round-trip.
        String goodsId = entity.getUniqueKey();
        if (goodsId != null) {
            stmt.bindString(3, goodsId);
        }
 
        String goodsName = entity.getCoverUrl();
        if (goodsName != null) {
            stmt.bindString(4, goodsName);
        }
 
        String goodsPicurl = entity.getDescription();
        if (goodsPicurl != null) {
            stmt.bindString(5, goodsPicurl);
        }
 
        String goodsCount = entity.getGoodsCount();
        if (goodsCount != null) {
            stmt.bindString(6, goodsCount);
        }
 
        // GOODS_PRICE pairs with getStatusCode here and with setStatusCode in readGoodsFields.
        String goodsPrice = entity.getStatusCode();
        if (goodsPrice != null) {
            stmt.bindString(7, goodsPrice);
        }
 
        String goodsMoney = entity.getGoodsMoney();
        if (goodsMoney != null) {
            stmt.bindString(8, goodsMoney);
        }
 
        String goodsUserDay = entity.getGoodsUserDay();
        if (goodsUserDay != null) {
            stmt.bindString(9, goodsUserDay);
        }
 
        String goodsTimes = entity.getGoodsTimes();
        if (goodsTimes != null) {
            stmt.bindString(10, goodsTimes);
        }
 
        String goodsFeature = entity.getGoodsFeature();
        if (goodsFeature != null) {
            stmt.bindString(11, goodsFeature);
        }
 
        String goodsPromotion = entity.getGoodsPromotion();
        if (goodsPromotion != null) {
            stmt.bindString(12, goodsPromotion);
        }
 
        // GOODS_PROMOTION_PRICE is taken from getCategory, matched by setCategory when reading.
        String goodsPromotionPrice = entity.getCategory();
        if (goodsPromotionPrice != null) {
            stmt.bindString(13, goodsPromotionPrice);
        }
 
        String goodsPromotionMoney = entity.getGoodsPromotionMoney();
        if (goodsPromotionMoney != null) {
            stmt.bindString(14, goodsPromotionMoney);
        }
 
        String goodsProduceId = entity.getGoodsProduceId();
        if (goodsProduceId != null) {
            stmt.bindString(15, goodsProduceId);
        }
 
        // GOODS_FLASH is taken from getRemark, matched by setRemark when reading.
        String goodsFlash = entity.getRemark();
        if (goodsFlash != null) {
            stmt.bindString(16, goodsFlash);
        }
 
        // Integer fields go through bindLong: the value is unboxed and widened to long, so any int
        // value fits.
        Integer extInt1 = entity.getExtInt1();
        if (extInt1 != null) {
            stmt.bindLong(17, extInt1);
        }
 
        String extString1 = entity.getExtString1();
        if (extString1 != null) {
            stmt.bindString(18, extString1);
        }
 
        // Index 19 is EXT_INT2, not EXT_STRING2, because of the interleaved column order.
        Integer extInt2 = entity.getExtInt2();
        if (extInt2 != null) {
            stmt.bindLong(19, extInt2);
        }
 
        Integer extInt3 = entity.getExtInt3();
        if (extInt3 != null) {
            stmt.bindLong(20, extInt3);
        }
 
        String extString2 = entity.getExtString2();
        if (extString2 != null) {
            stmt.bindString(21, extString2);
        }
 
        String extString3 = entity.getExtString3();
        if (extString3 != null) {
            stmt.bindString(22, extString3);
        }
 
        byte[] extData1 = entity.getExtData1();
        if (extData1 != null) {
            stmt.bindBlob(23, extData1);
        }
 
        // The final parameter, 24, is column 23, EXT_DATA2.
        byte[] extData2 = entity.getExtData2();
        if (extData2 != null) {
            stmt.bindBlob(24, extData2);
        }
    }

    @Override
    public Object getKey(Object entity) {
        // The identity key is the entity's id, or null when getId is given null.
        return getId((BookRecord) entity);
    }
 

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return readId(cursor, offset);
    }
    

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Hands off to readGoods, which allocates a new entity for each row.
        return readGoods(cursor, offset);
    }
    

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Overwrites the fields of an entity the caller already holds.
        readGoodsFields(cursor, (BookRecord) entity, offset);
    }


    public Long readId(Cursor cursor, int offset) {
        // isNull is checked first so a NULL key gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

    public BookRecord readGoods(Cursor cursor, int offset) {
        // Passes 24 values to the entity constructor in column order, null for each NULL column,
        // so the constructor must take them in the same order; with offset 2, extInt1 (ordinal 16)
        // is read from column 18.
        BookRecord entity = new BookRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // salesType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsPicurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goodsPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsMoney
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goodsUserDay
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goodsTimes
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goodsFeature
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // goodsPromotion
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // goodsPromotionPrice
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // goodsPromotionMoney
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsProduceId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // goodsFlash
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // extInt1
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extString1
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // extInt2
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // extInt3
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // extString2
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // extString3
            cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22), // extData1
            cursor.isNull(offset + 23) ? null : cursor.getBlob(offset + 23) // extData2
        );
        return entity;
    }
     
    /**
     * Every field is set, null included, so no value from the entity's earlier state survives the
     * read.
     */
    public void readGoodsFields(Cursor cursor, BookRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSalesType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUniqueKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatusCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodsMoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoodsUserDay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoodsTimes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGoodsFeature(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoodsPromotion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Column 12, GOODS_PROMOTION_PRICE, goes to setCategory, the counterpart of getCategory in
        // bindEntity.
        entity.setCategory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGoodsPromotionMoney(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsProduceId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtInt1(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setExtString1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExtInt2(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setExtInt3(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setExtString2(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtString3(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Blob columns come back as the cursor's byte array, or as null for NULL.
        entity.setExtData1(cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22));
        entity.setExtData2(cursor.isNull(offset + 23) ? null : cursor.getBlob(offset + 23));
     }
    
    /**
     * AbstractDao calls this after an insert, passing the row id SQLite assigned.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKey((BookRecord) entity, rowId);
    }

    protected Long updateKey(BookRecord entity, long rowId) {
        // Stores the generated id in the entity, the same value _id now holds for that row, and
        // returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getId(BookRecord entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write keys back into entities, which
        // updateKeyAfterInsert depends on.
        return true;
    }
    
}
