package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

/**
 * Column properties of the TopicReply entity.
*/
public class TopicReplyDao$Properties {
    /**
     * The first argument is the column position shared with createTable and the cursor reads. The
     * last is the column name spelled as in createTable. Only id is marked as primary key with
     * true, and it maps to "_id".
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
    public final static Property key = new Property(2, String.class, "key", false, "KEY");
    public final static Property topicType = new Property(3, Integer.class, "topicType", false, "TOPIC_TYPE");
    public final static Property stamp = new Property(4, Integer.class, "stamp", false, "STAMP");
    public final static Property index = new Property(5, Integer.class, "index", false, "INDEX");
    public final static Property topicOption = new Property(6, String.class, "topicOption", false, "TOPIC_OPTION");
    /**
     * byte[] maps to a BLOB column and is stored and read whole.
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
};
