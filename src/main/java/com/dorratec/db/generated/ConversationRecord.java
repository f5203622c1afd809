/*
 * Row object for moment entries: text ids, an integer state and tab-index columns, text id lists,
 * counters, spare columns, and the moment itself as encoded bytes in momentsData, with a lazily
 * decoded Message2 alongside. setMomentsData drops the decoded copy and setDetail re-encodes the
 * bytes, so the two stay in step, and getDetail parses on demand. getPrimaryName reads the first
 * entry of the decoded moment. copyFrom overwrites every field from another record, the cached
 * message included.
 */
package com.dorratec.db.generated;

/**
 * Row of table MOMENTS: one moment. uid holds the moment id, uin its author and state its
 * send state; momentsData keeps the encoded moment (proto Message2).
 */
public class ConversationRecord {

    private Long id;
    private String uid;
    private String uin;
    private Integer state;
    /**
     * The three tab-index columns are separate nullable Integers, one per tab, stored as given.
     */
    private Integer indexTabNearby;
    private Integer indexTabHot;
    private Integer indexTabLike;
    /**
     * Held as a single text value; nothing here splits or parses it.
     */
    private String pushCommentIdArray;
    private String pushFavourIdArray;
    /**
     * This and the two unread counters are nullable, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer pushMaxIndex;
    private Integer pushUnReadCommentCount;
    private Integer pushUnReadFavourCount;
    private String notPostCommentIdArray;
    private String notPostFavourIdArray;
    private byte[] momentsData;
    /**
     * com.lorlerex.network.proto.Message2 decoded from momentsData on first use; not a column.
     */
    private com.lorlerex.network.proto.Message2 detail;
    private Integer extInt1;
    private Integer extInt2;
    private Integer extInt3;
    private String extString1;
    private String extString2;
    private String extString3;
    private byte[] extData1;
    private byte[] extData2;

    public ConversationRecord() {
    }

    /**
     * Stores every column in table order; detail is not a parameter and stays null until getDetail
     * decodes momentsData.
     */
    public ConversationRecord(Long id, String uid, String uin, Integer state, Integer indexTabNearby, Integer indexTabHot, Integer indexTabLike, String pushCommentIdArray, String pushFavourIdArray, Integer pushMaxIndex, Integer pushUnReadCommentCount, Integer pushUnReadFavourCount, String notPostCommentIdArray, String notPostFavourIdArray, byte[] momentsData, Integer extInt1, Integer extInt2, Integer extInt3, String extString1, String extString2, String extString3, byte[] extData1, byte[] extData2) {
        this.id = id;
        this.uid = uid;
        this.uin = uin;
        this.state = state;
        this.indexTabNearby = indexTabNearby;
        this.indexTabHot = indexTabHot;
        this.indexTabLike = indexTabLike;
        this.pushCommentIdArray = pushCommentIdArray;
        this.pushFavourIdArray = pushFavourIdArray;
        this.pushMaxIndex = pushMaxIndex;
        this.pushUnReadCommentCount = pushUnReadCommentCount;
        this.pushUnReadFavourCount = pushUnReadFavourCount;
        this.notPostCommentIdArray = notPostCommentIdArray;
        this.notPostFavourIdArray = notPostFavourIdArray;
        this.momentsData = momentsData;
        this.extInt1 = extInt1;
        this.extInt2 = extInt2;
        this.extInt3 = extInt3;
        this.extString1 = extString1;
        this.extString2 = extString2;
        this.extString3 = extString3;
        this.extData1 = extData1;
        this.extData2 = extData2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getIndexTabNearby() {
        return indexTabNearby;
    }

    public void setIndexTabNearby(Integer indexTabNearby) {
        this.indexTabNearby = indexTabNearby;
    }

    public Integer getIndexTabHot() {
        return indexTabHot;
    }

    public void setIndexTabHot(Integer indexTabHot) {
        this.indexTabHot = indexTabHot;
    }

    public Integer getIndexTabLike() {
        return indexTabLike;
    }

    public void setIndexTabLike(Integer indexTabLike) {
        this.indexTabLike = indexTabLike;
    }

    public String getPushCommentIdArray() {
        return pushCommentIdArray;
    }

    public void setPushCommentIdArray(String pushCommentIdArray) {
        this.pushCommentIdArray = pushCommentIdArray;
    }

    public String getPushFavourIdArray() {
        return pushFavourIdArray;
    }

    public void setPushFavourIdArray(String pushFavourIdArray) {
        this.pushFavourIdArray = pushFavourIdArray;
    }

    public Integer getPushMaxIndex() {
        return pushMaxIndex;
    }

    public void setPushMaxIndex(Integer pushMaxIndex) {
        this.pushMaxIndex = pushMaxIndex;
    }

    public Integer getPushUnReadCommentCount() {
        return pushUnReadCommentCount;
    }

    public void setPushUnReadCommentCount(Integer pushUnReadCommentCount) {
        this.pushUnReadCommentCount = pushUnReadCommentCount;
    }

    public Integer getPushUnReadFavourCount() {
        return pushUnReadFavourCount;
    }

    public void setPushUnReadFavourCount(Integer pushUnReadFavourCount) {
        this.pushUnReadFavourCount = pushUnReadFavourCount;
    }

    public String getNotPostCommentIdArray() {
        return notPostCommentIdArray;
    }

    public void setNotPostCommentIdArray(String notPostCommentIdArray) {
        this.notPostCommentIdArray = notPostCommentIdArray;
    }

    public String getNotPostFavourIdArray() {
        return notPostFavourIdArray;
    }

    public void setNotPostFavourIdArray(String notPostFavourIdArray) {
        this.notPostFavourIdArray = notPostFavourIdArray;
    }

    /**
     * Returns the held array itself, not a copy; changing it in place does not clear a detail that
     * was already decoded.
     */
    public byte[] getMomentsData() {
        return momentsData;
    }

    public void setMomentsData(byte[] momentsData) {
        this.momentsData = momentsData;
        // The next getDetail parses the new bytes.
        this.detail = null;
    }

    /**
     * Decodes momentsData once; null when the bytes are missing or do not parse.
     */
    public com.lorlerex.network.proto.Message2 getDetail() {
        try {
            // The null check on detail makes decoding happen once per byte array; a parse failure
            // leaves it null, so the next call tries the same bytes again.
            if (detail == null && momentsData != null) {
                detail = com.lorlerex.network.proto.Message2.parseFrom(momentsData);
            }
        } catch (Exception ignored) {
        }
        return detail;
    }

    public void setDetail(com.lorlerex.network.proto.Message2 detail) {
        this.detail = detail;
        // Keeps the stored bytes equal to the message; null clears both.
        this.momentsData = detail == null ? null : detail.toByteArray();
    }

    public Integer getExtInt1() {
        return extInt1;
    }

    public void setExtInt1(Integer extInt1) {
        this.extInt1 = extInt1;
    }

    public Integer getExtInt2() {
        return extInt2;
    }

    public void setExtInt2(Integer extInt2) {
        this.extInt2 = extInt2;
    }

    public Integer getExtInt3() {
        return extInt3;
    }

    public void setExtInt3(Integer extInt3) {
        this.extInt3 = extInt3;
    }

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
    }

    public String getExtString2() {
        return extString2;
    }

    public void setExtString2(String extString2) {
        this.extString2 = extString2;
    }

    public String getExtString3() {
        return extString3;
    }

    public void setExtString3(String extString3) {
        this.extString3 = extString3;
    }

    public byte[] getExtData1() {
        return extData1;
    }

    public void setExtData1(byte[] extData1) {
        this.extData1 = extData1;
    }

    public byte[] getExtData2() {
        return extData2;
    }

    public void setExtData2(byte[] extData2) {
        this.extData2 = extData2;
    }

    /**
     * The url of the moment's first picture; null when the moment has none.
     */
    public String getPrimaryName() {
        // Goes through getDetail, so missing or unparseable momentsData gives null here instead of
        // an exception.
        com.lorlerex.network.proto.Message2 moment = getDetail();
        // A missing moment and a moment with an empty entry list both return null, so getEntry(0)
        // is never called on an empty list.
        if (moment == null || moment.getEntriesList().isEmpty()) {
            return null;
        }
        // The picture entry carries its url as its name.
        return moment.getEntry(0).getName();
    }

    /**
     * Takes every column of the other record, so this object shows the newer state in place.
     */
    public void copyFrom(ConversationRecord other) {
        // other must not be null, because the first read of its fields throws
        // NullPointerException. id is copied too, so this object takes over the other record's row
        // key.
        this.id = other.id;
        this.uid = other.uid;
        this.uin = other.uin;
        this.state = other.state;
        this.indexTabNearby = other.indexTabNearby;
        this.indexTabHot = other.indexTabHot;
        this.indexTabLike = other.indexTabLike;
        this.pushCommentIdArray = other.pushCommentIdArray;
        this.pushFavourIdArray = other.pushFavourIdArray;
        this.pushMaxIndex = other.pushMaxIndex;
        this.pushUnReadCommentCount = other.pushUnReadCommentCount;
        this.pushUnReadFavourCount = other.pushUnReadFavourCount;
        this.notPostCommentIdArray = other.notPostCommentIdArray;
        this.notPostFavourIdArray = other.notPostFavourIdArray;
        // Arrays are copied by reference, so afterwards both records share the same momentsData,
        // extData1 and extData2 arrays, and an in-place change to one shows in both.
        this.momentsData = other.momentsData;
        // The decoded message is copied along with the bytes rather than cleared, so getDetail on
        // this object keeps matching momentsData without parsing again; if other had not decoded
        // yet, detail becomes null and the next getDetail parses.
        this.detail = other.detail;
        this.extInt1 = other.extInt1;
        this.extInt2 = other.extInt2;
        this.extInt3 = other.extInt3;
        this.extString1 = other.extString1;
        this.extString2 = other.extString2;
        this.extString3 = other.extString3;
        this.extData1 = other.extData1;
        this.extData2 = other.extData2;
    }
}
