package com.dorratec.db.generated;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity EventRecord.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class RecommendDao$Properties {
    /**
     * Ordinals 0 to 22 match the column positions in RecommendDao.createTable. Query conditions
     * built from these constants reference the quoted column names, so a column renamed in the
     * schema must also be renamed here. Only id is flagged as the primary key, mapped to _id.
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property uin = new Property(1, String.class, "uin", false, "UIN");
    public final static Property name = new Property(2, String.class, "name", false, "NAME");
    public final static Property seq = new Property(3, Integer.class, "seq", false, "SEQ");
    public final static Property avatarUrl = new Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
    public final static Property relationshipStatus = new Property(5, Integer.class, "relationshipStatus", false, "RELATIONSHIP_STATUS");
    public final static Property usrInfo = new Property(6, byte[].class, "usrInfo", false, "USR_INFO");
    public final static Property picList = new Property(7, byte[].class, "picList", false, "PIC_LIST");
    /**
     * Typed as Date, so query values are compared against the epoch-millisecond integers written
     * by bindValues.
     */
    public final static Property recommendDate = new Property(8, Date.class, "recommendDate", false, "RECOMMEND_DATE");
    public final static Property usrId = new Property(9, byte[].class, "usrId", false, "USR_ID");
    public final static Property age = new Property(10, Integer.class, "age", false, "AGE");
    public final static Property sex = new Property(11, String.class, "sex", false, "SEX");
    public final static Property city = new Property(12, String.class, "city", false, "CITY");
    public final static Property hobby = new Property(13, byte[].class, "hobby", false, "HOBBY");
    public final static Property luxury = new Property(14, byte[].class, "luxury", false, "LUXURY");
    public final static Property extString1 = new Property(15, String.class, "extString1", false, "EXT_STRING1");
    public final static Property extData1 = new Property(16, byte[].class, "extData1", false, "EXT_DATA1");
    public final static Property extInt1 = new Property(17, Integer.class, "extInt1", false, "EXT_INT1");
    public final static Property extInt2 = new Property(18, Integer.class, "extInt2", false, "EXT_INT2");
    public final static Property extInt3 = new Property(19, Integer.class, "extInt3", false, "EXT_INT3");
    public final static Property extString2 = new Property(20, String.class, "extString2", false, "EXT_STRING2");
    public final static Property extString3 = new Property(21, String.class, "extString3", false, "EXT_STRING3");
    public final static Property extData2 = new Property(22, byte[].class, "extData2", false, "EXT_DATA2");
};
