package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

public class PurchaseMd5Dao$Properties {
    /**
     * The ordinal is the column position and cursor offset; only _id is flagged as the primary
     * key.
     */
    public static final Property idProperty = new Property(0, Long.class, "id", true, "_id");
    public static final Property md5 = new Property(1, String.class, "md5", false, "MD5");
    public static final Property status = new Property(2, Integer.class, "status", false, "STATUS");
    public static final Property extInt1 = new Property(3, Integer.class, "extInt1", false, "EXT_INT1");
    public static final Property extInt2 = new Property(4, Integer.class, "extInt2", false, "EXT_INT2");
    public static final Property extInt3 = new Property(5, Integer.class, "extInt3", false, "EXT_INT3");
    public static final Property extString1 = new Property(6, String.class, "extString1", false, "EXT_STRING1");
    public static final Property extString2 = new Property(7, String.class, "extString2", false, "EXT_STRING2");
    public static final Property extString3 = new Property(8, String.class, "extString3", false, "EXT_STRING3");
    public static final Property extData1 = new Property(9, byte[].class, "extData1", false, "EXT_DATA1");
    /**
     * The last ordinal, 10, makes 11 columns, matching bind slot 11.
     */
    public static final Property extData2 = new Property(10, byte[].class, "extData2", false, "EXT_DATA2");
}
