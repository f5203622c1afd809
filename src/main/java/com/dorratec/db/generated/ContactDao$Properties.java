package com.dorratec.db.generated;

/**
 * Properties of entity Message2.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ContactDao$Properties {
    /**
     * Ordinals must equal the cursor offsets in readEntity and column names must match createTable
     * exactly.
     */
    public final static com.libs.greendao.Property Id = new com.libs.greendao.Property(0, Long.class, "id", true, "_id");
    public final static com.libs.greendao.Property Uin = new com.libs.greendao.Property(1, String.class, "uin", false, "UIN");
    public final static com.libs.greendao.Property Name = new com.libs.greendao.Property(2, String.class, "name", false, "NAME");
    public final static com.libs.greendao.Property Seq = new com.libs.greendao.Property(3, Integer.class, "seq", false, "SEQ");
    public final static com.libs.greendao.Property AvatarUrl = new com.libs.greendao.Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
    public final static com.libs.greendao.Property RelationshipStatus = new com.libs.greendao.Property(5, Integer.class, "relationshipStatus", false, "RELATIONSHIP_STATUS");
    public final static com.libs.greendao.Property UsrInfo = new com.libs.greendao.Property(6, byte[].class, "usrInfo", false, "USR_INFO");
    public final static com.libs.greendao.Property PicList = new com.libs.greendao.Property(7, byte[].class, "picList", false, "PIC_LIST");
    /**
     * Typed as Date; query values go against an INTEGER column holding epoch milliseconds.
     */
    public final static com.libs.greendao.Property MatchedDate = new com.libs.greendao.Property(8, java.util.Date.class, "matchedDate", false, "MATCHED_DATE");
    /**
     * Despite its name this column is a BLOB, read and written as raw bytes.
     */
    public final static com.libs.greendao.Property UsrId = new com.libs.greendao.Property(9, byte[].class, "usrId", false, "USR_ID");
    public final static com.libs.greendao.Property ExtInt1 = new com.libs.greendao.Property(10, Integer.class, "extInt1", false, "EXT_INT1");
    public final static com.libs.greendao.Property ExtInt2 = new com.libs.greendao.Property(11, Integer.class, "extInt2", false, "EXT_INT2");
    public final static com.libs.greendao.Property ExtInt3 = new com.libs.greendao.Property(12, Integer.class, "extInt3", false, "EXT_INT3");
    public final static com.libs.greendao.Property ExtString1 = new com.libs.greendao.Property(13, String.class, "extString1", false, "EXT_STRING1");
    public final static com.libs.greendao.Property ExtString2 = new com.libs.greendao.Property(14, String.class, "extString2", false, "EXT_STRING2");
    public final static com.libs.greendao.Property ExtString3 = new com.libs.greendao.Property(15, String.class, "extString3", false, "EXT_STRING3");
    public final static com.libs.greendao.Property ExtData1 = new com.libs.greendao.Property(16, byte[].class, "extData1", false, "EXT_DATA1");
    public final static com.libs.greendao.Property ExtData2 = new com.libs.greendao.Property(17, byte[].class, "extData2", false, "EXT_DATA2");
}
