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
    public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
    public final static de.greenrobot.dao.Property Uin = new de.greenrobot.dao.Property(1, String.class, "uin", false, "UIN");
    public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
    public final static de.greenrobot.dao.Property Seq = new de.greenrobot.dao.Property(3, Integer.class, "seq", false, "SEQ");
    public final static de.greenrobot.dao.Property AvatarUrl = new de.greenrobot.dao.Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
    public final static de.greenrobot.dao.Property RelationshipStatus = new de.greenrobot.dao.Property(5, Integer.class, "relationshipStatus", false, "RELATIONSHIP_STATUS");
    public final static de.greenrobot.dao.Property UsrInfo = new de.greenrobot.dao.Property(6, byte[].class, "usrInfo", false, "USR_INFO");
    public final static de.greenrobot.dao.Property PicList = new de.greenrobot.dao.Property(7, byte[].class, "picList", false, "PIC_LIST");
    /**
     * Typed as Date; query values go against an INTEGER column holding epoch milliseconds.
     */
    public final static de.greenrobot.dao.Property MatchedDate = new de.greenrobot.dao.Property(8, java.util.Date.class, "matchedDate", false, "MATCHED_DATE");
    /**
     * Despite its name this column is a BLOB, read and written as raw bytes.
     */
    public final static de.greenrobot.dao.Property UsrId = new de.greenrobot.dao.Property(9, byte[].class, "usrId", false, "USR_ID");
    public final static de.greenrobot.dao.Property ExtInt1 = new de.greenrobot.dao.Property(10, Integer.class, "extInt1", false, "EXT_INT1");
    public final static de.greenrobot.dao.Property ExtInt2 = new de.greenrobot.dao.Property(11, Integer.class, "extInt2", false, "EXT_INT2");
    public final static de.greenrobot.dao.Property ExtInt3 = new de.greenrobot.dao.Property(12, Integer.class, "extInt3", false, "EXT_INT3");
    public final static de.greenrobot.dao.Property ExtString1 = new de.greenrobot.dao.Property(13, String.class, "extString1", false, "EXT_STRING1");
    public final static de.greenrobot.dao.Property ExtString2 = new de.greenrobot.dao.Property(14, String.class, "extString2", false, "EXT_STRING2");
    public final static de.greenrobot.dao.Property ExtString3 = new de.greenrobot.dao.Property(15, String.class, "extString3", false, "EXT_STRING3");
    public final static de.greenrobot.dao.Property ExtData1 = new de.greenrobot.dao.Property(16, byte[].class, "extData1", false, "EXT_DATA1");
    public final static de.greenrobot.dao.Property ExtData2 = new de.greenrobot.dao.Property(17, byte[].class, "extData2", false, "EXT_DATA2");
}
