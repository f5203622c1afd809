package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

/**
 * Column properties of the Topic entity.
*/
public class TopicDao$Properties {
    /**
     * The first argument is the column position and must match createTable, bindValues (minus one)
     * and the cursor reads. The last argument is the SQL column name and must be spelled exactly
     * as in createTable. Only id passes true, marking it as the primary key, and it maps to "_id",
     * not to "ID".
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
     * A byte[] property maps to a BLOB column that is written and read whole. A null array is
     * stored as SQL NULL.
     */
    public final static Property extData1 = new Property(25, byte[].class, "extData1", false, "EXT_DATA1");
    public final static Property extData2 = new Property(26, byte[].class, "extData2", false, "EXT_DATA2");
};
