package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

/**
 * Properties of entity GiftRankListItem.
 */
public class GiftRankListItemDao$Properties {
    /**
     * Each ordinal must equal the column's position in createTable and the cursor offset used when
     * reading; bind slots are one higher.
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property simpleUsrInfo = new Property(1, byte[].class, "simpleUsrInfo", false, "SIMPLE_USR_INFO");
    public final static Property rankid = new Property(2, String.class, "rankid", false, "RANKID");
    public final static Property wording = new Property(3, String.class, "wording", false, "WORDING");
    public final static Property mask = new Property(4, Integer.class, "mask", false, "MASK");
    public final static Property idx = new Property(5, Integer.class, "idx", false, "IDX");
    public final static Property rankListType = new Property(6, Integer.class, "rankListType", false, "RANK_LIST_TYPE");
    public final static Property extInt1 = new Property(7, Integer.class, "extInt1", false, "EXT_INT1");
    public final static Property extInt2 = new Property(8, Integer.class, "extInt2", false, "EXT_INT2");
    public final static Property extInt3 = new Property(9, Integer.class, "extInt3", false, "EXT_INT3");
    public final static Property extString1 = new Property(10, String.class, "extString1", false, "EXT_STRING1");
    public final static Property extString2 = new Property(11, String.class, "extString2", false, "EXT_STRING2");
    public final static Property extString3 = new Property(12, String.class, "extString3", false, "EXT_STRING3");
    public final static Property extData1 = new Property(13, byte[].class, "extData1", false, "EXT_DATA1");
    /**
     * Ordinal 14 is the last column; a new column would take ordinal 15 and bind slot 16.
     */
    public final static Property extData2 = new Property(14, byte[].class, "extData2", false, "EXT_DATA2");
}
