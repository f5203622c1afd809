package com.dorratec.db.generated;

import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import java.util.Date;

/**
 * Row of table CONTACT: one matched user. name holds the uin, status the relation type and
 * createdDate the match time; payload and extra keep the user's encoded Notice3 and Account.
 */
public class Message2 {

    /**
     * Unlike EventRecord, this class does not override equals or hashCode, so two Message2 objects
     * for the same uin stay distinct in sets and maps.
     */
    private Long id;
    private String name;
    private String description;
    private Integer type;
    private String url;
    private Integer status;
    private byte[] payload;
    /**
     * Notice3 decoded from payload on first use; not a column.
     */
    private Notice3 payloadMessage;
    private byte[] thumbnail;
    private Date createdDate;
    private byte[] extra;
    /**
     * Account decoded from extra on first use; not a column.
     */
    private Account extraMessage;
    private Integer count;
    private Integer level;
    private Integer rank;
    private String tag;
    private String note;
    private String label;
    private byte[] dataA;
    private byte[] dataB;

    public Message2() {
    }

    /**
     * Takes every stored column. payloadMessage and extraMessage are not parameters and stay null
     * until the first getPayloadMessage or getExtraMessage parses the bytes.
     */
    public Message2(Long id, String name, String description, Integer type, String url, Integer status, byte[] payload, byte[] thumbnail, Date createdDate, byte[] extra, Integer count, Integer level, Integer rank, String tag, String note, String label, byte[] dataA, byte[] dataB) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.url = url;
        this.status = status;
        this.payload = payload;
        this.thumbnail = thumbnail;
        this.createdDate = createdDate;
        this.extra = extra;
        this.count = count;
        this.level = level;
        this.rank = rank;
        this.tag = tag;
        this.note = note;
        this.label = label;
        this.dataA = dataA;
        this.dataB = dataB;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
        // The next getPayloadMessage parses the new bytes.
        this.payloadMessage = null;
    }

    /**
     * Decodes payload once; null when the bytes are missing or do not parse.
     */
    public Notice3 getPayloadMessage() {
        try {
            // Parsing happens only when nothing is cached and bytes exist. A parse failure leaves
            // payloadMessage null, so each later call parses the same bytes again.
            if (payloadMessage == null && payload != null) {
                payloadMessage = Notice3.parseFrom(payload);
            }
        } catch (Exception ignored) {
        }
        return payloadMessage;
    }

    public void setPayloadMessage(Notice3 payloadMessage) {
        this.payloadMessage = payloadMessage;
        // Keeps the stored bytes equal to the message; null clears both.
        this.payload = payloadMessage == null ? null : payloadMessage.toByteArray();
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
        // The next getExtraMessage parses the new bytes.
        this.extraMessage = null;
    }

    /**
     * Decodes extra once; null when the bytes are missing or do not parse.
     */
    public Account getExtraMessage() {
        try {
            // Same rule as getPayloadMessage: a failed parse is not remembered and is retried on
            // each call.
            if (extraMessage == null && extra != null) {
                extraMessage = Account.parseFrom(extra);
            }
        } catch (Exception ignored) {
        }
        return extraMessage;
    }

    public void setExtraMessage(Account extraMessage) {
        this.extraMessage = extraMessage;
        // Keeps the stored bytes equal to the message; null clears both.
        this.extra = extraMessage == null ? null : extraMessage.toByteArray();
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public byte[] getDataA() {
        return dataA;
    }

    public void setDataA(byte[] dataA) {
        this.dataA = dataA;
    }

    public byte[] getDataB() {
        return dataB;
    }

    public void setDataB(byte[] dataB) {
        this.dataB = dataB;
    }

    /**
     * Relation type 5, set when the match was undone.
     */
    public boolean isStatusFive() {
        // Checks for null first, so an unset status gives false instead of an unboxing
        // NullPointerException.
        return status != null && status.intValue() == 5;
    }

    /**
     * Relation type 8, set when the contact was removed by the other side.
     */
    public boolean isStatusEight() {
        // Uses the same null check as isStatusFive. Any status other than 8, including 5, gives
        // false.
        return status != null && status.intValue() == 8;
    }
}
