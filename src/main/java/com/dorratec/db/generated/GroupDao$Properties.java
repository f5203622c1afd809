package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Group.
 */
public class GroupDao$Properties {
    /**
     * Ordinals must match the column positions in createTable and the cursor offsets; bind slots
     * are ordinal + 1.
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
    public final static Property groupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
    public final static Property lastMessageTime = new Property(3, Long.class, "lastMessageTime", false, "LAST_MESSAGE_TIME");
    public final static Property isNewMatch = new Property(4, Integer.class, "isNewMatch", false, "IS_NEW_MATCH");
    public final static Property title = new Property(5, String.class, "title", false, "TITLE");
    public final static Property type = new Property(6, Integer.class, "type", false, "TYPE");
    public final static Property unread = new Property(7, Integer.class, "unread", false, "UNREAD");
    public final static Property mergeBeginTime = new Property(8, Long.class, "mergeBeginTime", false, "MERGE_BEGIN_TIME");
    public final static Property extString1 = new Property(9, String.class, "extString1", false, "EXT_STRING1");
    public final static Property extString2 = new Property(10, String.class, "extString2", false, "EXT_STRING2");
    /**
     * EXT_INT1 to EXT_INT3 come after EXT_STRING2 and before EXT_STRING3, at ordinals 11 to 13,
     * following the table's column order.
     */
    public final static Property extInt1 = new Property(11, Integer.class, "extInt1", false, "EXT_INT1");
    public final static Property extInt2 = new Property(12, Integer.class, "extInt2", false, "EXT_INT2");
    public final static Property extInt3 = new Property(13, Integer.class, "extInt3", false, "EXT_INT3");
    public final static Property extString3 = new Property(14, String.class, "extString3", false, "EXT_STRING3");
    public final static Property extData1 = new Property(15, byte[].class, "extData1", false, "EXT_DATA1");
    /**
     * Ordinal 16 is the last column; a new column would take ordinal 17 and bind slot 18.
     */
    public final static Property extData2 = new Property(16, byte[].class, "extData2", false, "EXT_DATA2");
}
