package com.dorratec.db.generated;

/**
 * Properties of entity Vouch.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class BoostViewProfileDao$Properties {
    /**
     * The first argument is the ordinal and must equal the column's cursor offset; the last is the
     * exact SQL column name from createTable.
     */
    public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
    public final static de.greenrobot.dao.Property Uin = new de.greenrobot.dao.Property(1, String.class, "uin", false, "UIN");
    public final static de.greenrobot.dao.Property Index = new de.greenrobot.dao.Property(2, Integer.class, "index", false, "INDEX");
    public final static de.greenrobot.dao.Property SortId = new de.greenrobot.dao.Property(3, Integer.class, "sortId", false, "SORT_ID");
    /**
     * Declared as Boolean although the column holds an INTEGER 0 or 1; queries on this property go
     * through that mapping.
     */
    public final static de.greenrobot.dao.Property IsOperation = new de.greenrobot.dao.Property(4, Boolean.class, "isOperation", false, "IS_OPERATION");
    /**
     * Byte-array properties map to BLOB columns and are stored as given, with no conversion.
     */
    public final static de.greenrobot.dao.Property UsrInfo = new de.greenrobot.dao.Property(5, byte[].class, "usrInfo", false, "USR_INFO");
    public final static de.greenrobot.dao.Property Distance = new de.greenrobot.dao.Property(6, Integer.class, "distance", false, "DISTANCE");
    public final static de.greenrobot.dao.Property ExtInt1 = new de.greenrobot.dao.Property(7, Integer.class, "extInt1", false, "EXT_INT1");
    public final static de.greenrobot.dao.Property ExtInt2 = new de.greenrobot.dao.Property(8, Integer.class, "extInt2", false, "EXT_INT2");
    public final static de.greenrobot.dao.Property ExtInt3 = new de.greenrobot.dao.Property(9, Integer.class, "extInt3", false, "EXT_INT3");
    public final static de.greenrobot.dao.Property ExtString1 = new de.greenrobot.dao.Property(10, String.class, "extString1", false, "EXT_STRING1");
    public final static de.greenrobot.dao.Property ExtString2 = new de.greenrobot.dao.Property(11, String.class, "extString2", false, "EXT_STRING2");
    public final static de.greenrobot.dao.Property ExtString3 = new de.greenrobot.dao.Property(12, String.class, "extString3", false, "EXT_STRING3");
    public final static de.greenrobot.dao.Property ExtData1 = new de.greenrobot.dao.Property(13, byte[].class, "extData1", false, "EXT_DATA1");
    public final static de.greenrobot.dao.Property ExtData2 = new de.greenrobot.dao.Property(14, byte[].class, "extData2", false, "EXT_DATA2");
}
