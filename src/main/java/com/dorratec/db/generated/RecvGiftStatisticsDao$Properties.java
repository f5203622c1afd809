package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

/**
 * Properties of entity AccountRecord.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class RecvGiftStatisticsDao$Properties {
    /**
     * Ordinals 0 to 10 follow RecvGiftStatisticsDao.createTable's column positions. The last
     * argument is the exact column name used when building queries, so it must track the schema.
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
    public final static Property giftStatItem = new Property(2, byte[].class, "giftStatItem", false, "GIFT_STAT_ITEM");
    public final static Property extInt1 = new Property(3, Integer.class, "extInt1", false, "EXT_INT1");
    public final static Property extInt2 = new Property(4, Integer.class, "extInt2", false, "EXT_INT2");
    public final static Property extInt3 = new Property(5, Integer.class, "extInt3", false, "EXT_INT3");
    public final static Property extString1 = new Property(6, String.class, "extString1", false, "EXT_STRING1");
    public final static Property extString2 = new Property(7, String.class, "extString2", false, "EXT_STRING2");
    public final static Property extString3 = new Property(8, String.class, "extString3", false, "EXT_STRING3");
    public final static Property extData1 = new Property(9, byte[].class, "extData1", false, "EXT_DATA1");
    public final static Property extData2 = new Property(10, byte[].class, "extData2", false, "EXT_DATA2");
};
