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
    public final static com.libs.greendao.Property Id = new com.libs.greendao.Property(0, Long.class, "id", true, "_id");
    public final static com.libs.greendao.Property Uin = new com.libs.greendao.Property(1, String.class, "uin", false, "UIN");
    public final static com.libs.greendao.Property Index = new com.libs.greendao.Property(2, Integer.class, "index", false, "INDEX");
    public final static com.libs.greendao.Property SortId = new com.libs.greendao.Property(3, Integer.class, "sortId", false, "SORT_ID");
    /**
     * Declared as Boolean although the column holds an INTEGER 0 or 1; queries on this property go
     * through that mapping.
     */
    public final static com.libs.greendao.Property IsOperation = new com.libs.greendao.Property(4, Boolean.class, "isOperation", false, "IS_OPERATION");
    /**
     * Byte-array properties map to BLOB columns and are stored as given, with no conversion.
     */
    public final static com.libs.greendao.Property UsrInfo = new com.libs.greendao.Property(5, byte[].class, "usrInfo", false, "USR_INFO");
    public final static com.libs.greendao.Property Distance = new com.libs.greendao.Property(6, Integer.class, "distance", false, "DISTANCE");
    public final static com.libs.greendao.Property ExtInt1 = new com.libs.greendao.Property(7, Integer.class, "extInt1", false, "EXT_INT1");
    public final static com.libs.greendao.Property ExtInt2 = new com.libs.greendao.Property(8, Integer.class, "extInt2", false, "EXT_INT2");
    public final static com.libs.greendao.Property ExtInt3 = new com.libs.greendao.Property(9, Integer.class, "extInt3", false, "EXT_INT3");
    public final static com.libs.greendao.Property ExtString1 = new com.libs.greendao.Property(10, String.class, "extString1", false, "EXT_STRING1");
    public final static com.libs.greendao.Property ExtString2 = new com.libs.greendao.Property(11, String.class, "extString2", false, "EXT_STRING2");
    public final static com.libs.greendao.Property ExtString3 = new com.libs.greendao.Property(12, String.class, "extString3", false, "EXT_STRING3");
    public final static com.libs.greendao.Property ExtData1 = new com.libs.greendao.Property(13, byte[].class, "extData1", false, "EXT_DATA1");
    public final static com.libs.greendao.Property ExtData2 = new com.libs.greendao.Property(14, byte[].class, "extData2", false, "EXT_DATA2");
}
