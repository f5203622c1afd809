/*
 * Holds one record as nullable boxed fields, plus two values that the constructor never sets:
 * retryCount, which starts at 0, and parsedPayload, a cache of icon decoded as a Notice2. icon and
 * parsedPayload are kept in step: setIcon drops the cache, setParsedPayload re-encodes the bytes,
 * and getParsedPayload fills the cache from icon when it is needed. The remaining accessors read
 * and write their fields unchanged.
 */
package com.dorratec.db.generated;

import com.lorlerex.network.proto.Notice2;

/**
 * Row of table GIFT_RANK_LIST_ITEM: one user on a gift rank list. rankListType names the list
 * and rank orders it; icon keeps the user's encoded Notice2.
 */
public class SyncRecord {

    /**
     * The list view type of this row; not a column, so stored rows read back as 0.
     */
    private int retryCount = 0;
    /**
     * id is a Long, so a record that has not been saved yet can have none.
     */
    private Long id;
    private byte[] icon;
    /**
     * Notice2 decoded from icon on first use; not a column.
     */
    private Notice2 parsedPayload;
    private String name;
    private String summary;
    private Integer priority;
    private Integer rank;
    private Integer rankListType;
    private Integer score;
    private Integer userId;
    private Integer extInt3;
    private String extString1;
    private String extString2;
    private String extString3;
    private byte[] extData1;
    private byte[] extData2;

    public SyncRecord() {
    }

    /**
     * Takes every stored field in order; retryCount keeps its default of 0, and parsedPayload
     * stays null until getParsedPayload first decodes icon.
     */
    public SyncRecord(Long id, byte[] icon, String name, String summary, Integer priority, Integer rank, Integer rankListType, Integer score, Integer userId, Integer extInt3, String extString1, String extString2, String extString3, byte[] extData1, byte[] extData2) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.summary = summary;
        this.priority = priority;
        this.rank = rank;
        this.rankListType = rankListType;
        this.score = score;
        this.userId = userId;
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

    /**
     * Returns the array itself, so changing its bytes in place does not reset parsedPayload; pass
     * a new array to setIcon to have it decoded again.
     */
    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
        // The next getParsedPayload parses the new bytes.
        this.parsedPayload = null;
    }

    /**
     * Decodes icon once; null when the bytes are missing or do not parse.
     */
    public Notice2 getParsedPayload() {
        try {
            // The cache is filled only while it is empty, so after one successful parse the same
            // Notice2 is returned without decoding again.
            if (parsedPayload == null && icon != null) {
                // If parsing throws, parsedPayload stays null and the method returns null; the
                // next call tries the parse again because the cache is still empty.
                parsedPayload = Notice2.parseFrom(icon);
            }
        } catch (Exception ignored) {
        }
        // With icon null and nothing set through setParsedPayload, this returns null.
        return parsedPayload;
    }

    public void setParsedPayload(Notice2 parsedPayload) {
        this.parsedPayload = parsedPayload;
        // Keeps the stored bytes equal to the message; null clears both.
        this.icon = parsedPayload == null ? null : parsedPayload.toByteArray();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getRankListType() {
        return rankListType;
    }

    public void setRankListType(Integer rankListType) {
        this.rankListType = rankListType;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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
     * Changed only through setRetryCount; neither constructor sets it.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
