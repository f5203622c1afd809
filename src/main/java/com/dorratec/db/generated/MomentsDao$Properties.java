package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

public class MomentsDao$Properties {
    /**
     * The first argument is the column ordinal and must match the position in createTable and the
     * offset in readEntity; the boolean marks the primary key, true only for _id.
     */
    public static final Property idProperty = new Property(0, Long.class, "id", true, "_id");
    public static final Property momentsId = new Property(1, String.class, "momentsId", false, "MOMENTS_ID");
    public static final Property uin = new Property(2, String.class, "uin", false, "UIN");
    public static final Property state = new Property(3, Integer.class, "state", false, "STATE");
    public static final Property indexTabNearby = new Property(4, Integer.class, "indexTabNearby", false, "INDEX_TAB_NEARBY");
    public static final Property indexTabHot = new Property(5, Integer.class, "indexTabHot", false, "INDEX_TAB_HOT");
    public static final Property indexTabLike = new Property(6, Integer.class, "indexTabLike", false, "INDEX_TAB_LIKE");
    public static final Property pushCommentIdArray = new Property(7, String.class, "pushCommentIdArray", false, "PUSH_COMMENT_ID_ARRAY");
    public static final Property pushFavourIdArray = new Property(8, String.class, "pushFavourIdArray", false, "PUSH_FAVOUR_ID_ARRAY");
    public static final Property pushMaxIndex = new Property(9, Integer.class, "pushMaxIndex", false, "PUSH_MAX_INDEX");
    public static final Property pushUnReadCommentCount = new Property(10, Integer.class, "pushUnReadCommentCount", false, "PUSH_UN_READ_COMMENT_COUNT");
    public static final Property pushUnReadFavourCount = new Property(11, Integer.class, "pushUnReadFavourCount", false, "PUSH_UN_READ_FAVOUR_COUNT");
    public static final Property notPostCommentIdArray = new Property(12, String.class, "notPostCommentIdArray", false, "NOT_POST_COMMENT_ID_ARRAY");
    public static final Property notPostFavourIdArray = new Property(13, String.class, "notPostFavourIdArray", false, "NOT_POST_FAVOUR_ID_ARRAY");
    /**
     * momentsData is the only column besides the EXT_DATA ones stored as BLOB, read with getBlob
     * at offset 14.
     */
    public static final Property momentsData = new Property(14, byte[].class, "momentsData", false, "MOMENTS_DATA");
    public static final Property extInt1 = new Property(15, Integer.class, "extInt1", false, "EXT_INT1");
    public static final Property extInt2 = new Property(16, Integer.class, "extInt2", false, "EXT_INT2");
    public static final Property extInt3 = new Property(17, Integer.class, "extInt3", false, "EXT_INT3");
    public static final Property extString1 = new Property(18, String.class, "extString1", false, "EXT_STRING1");
    public static final Property extString2 = new Property(19, String.class, "extString2", false, "EXT_STRING2");
    public static final Property extString3 = new Property(20, String.class, "extString3", false, "EXT_STRING3");
    public static final Property extData1 = new Property(21, byte[].class, "extData1", false, "EXT_DATA1");
    /**
     * This is the last ordinal, 22, giving 23 columns in total, which equals the highest bind
     * slot, 23.
     */
    public static final Property extData2 = new Property(22, byte[].class, "extData2", false, "EXT_DATA2");
}
