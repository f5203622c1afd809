package com.dorratec.db.generated;

import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import java.util.Date;

/**
 * Row of table RECOMMEND: one recommended user. code holds the uin, kind the sort value and
 * priority the relation status; rawPayload and rawDetail keep the user's encoded Notice3 and
 * Account.
 */
public class EventRecord {

    private Long rowId;
    private String code;
    private String label;
    private Integer kind;
    private String source;
    private Integer priority;
    private byte[] rawPayload;
    /**
     * Notice3 decoded from rawPayload on first use; not a column.
     */
    private Notice3 payload;
    private byte[] extraData;
    private Date createdAt;
    private byte[] rawDetail;
    /**
     * Account decoded from rawDetail on first use; not a column.
     */
    private Account detail;
    private Integer retryCount;
    private String host;
    private String ownerName;
    private byte[] thumbnail;
    private byte[] snapshot;
    private String progressInfo;
    private byte[] attachment;
    private Integer offset;
    private Integer limit;
    private Integer total;
    private String mode;
    private String tagName;
    private byte[] extra;

    public EventRecord() {
    }

    /**
     * Takes every stored column. payload and detail are not parameters and stay null until
     * getPayload or getDetail first parses the bytes.
     */
    public EventRecord(Long rowId, String code, String label, Integer kind, String source, Integer priority, byte[] rawPayload, byte[] extraData, Date createdAt, byte[] rawDetail, Integer retryCount, String host, String ownerName, byte[] thumbnail, byte[] snapshot, String progressInfo, byte[] attachment, Integer offset, Integer limit, Integer total, String mode, String tagName, byte[] extra) {
        this.rowId = rowId;
        this.code = code;
        this.label = label;
        this.kind = kind;
        this.source = source;
        this.priority = priority;
        this.rawPayload = rawPayload;
        this.extraData = extraData;
        this.createdAt = createdAt;
        this.rawDetail = rawDetail;
        this.retryCount = retryCount;
        this.host = host;
        this.ownerName = ownerName;
        this.thumbnail = thumbnail;
        this.snapshot = snapshot;
        this.progressInfo = progressInfo;
        this.attachment = attachment;
        this.offset = offset;
        this.limit = limit;
        this.total = total;
        this.mode = mode;
        this.tagName = tagName;
        this.extra = extra;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public byte[] getRawPayload() {
        return rawPayload;
    }

    public void setRawPayload(byte[] rawPayload) {
        this.rawPayload = rawPayload;
        // The next getPayload parses the new bytes.
        this.payload = null;
    }

    /**
     * Decodes rawPayload once; null when the bytes are missing or do not parse.
     */
    public Notice3 getPayload() {
        try {
            // Parsing happens only when nothing is cached and bytes exist. A parse failure leaves
            // payload null, so every later call parses the same bytes again instead of remembering
            // the failure.
            if (payload == null && rawPayload != null) {
                payload = Notice3.parseFrom(rawPayload);
            }
        } catch (Exception ignored) {
        }
        return payload;
    }

    public void setPayload(Notice3 payload) {
        this.payload = payload;
        // Keeps the stored bytes equal to the message; null clears both.
        this.rawPayload = payload == null ? null : payload.toByteArray();
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public byte[] getRawDetail() {
        return rawDetail;
    }

    public void setRawDetail(byte[] rawDetail) {
        this.rawDetail = rawDetail;
        // The next getDetail parses the new bytes.
        this.detail = null;
    }

    /**
     * Decodes rawDetail once; null when the bytes are missing or do not parse.
     */
    public Account getDetail() {
        try {
            // Same rule as getPayload: a failed parse is not remembered and is retried on each
            // call.
            if (detail == null && rawDetail != null) {
                detail = Account.parseFrom(rawDetail);
            }
        } catch (Exception ignored) {
        }
        return detail;
    }

    public void setDetail(Account detail) {
        this.detail = detail;
        // Keeps the stored bytes equal to the message; null clears both.
        this.rawDetail = detail == null ? null : detail.toByteArray();
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(byte[] snapshot) {
        this.snapshot = snapshot;
    }

    public String getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(String progressInfo) {
        this.progressInfo = progressInfo;
    }

    public byte[] getAttachment() {
        return attachment;
    }

    public void setAttachment(byte[] attachment) {
        this.attachment = attachment;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public byte[] getExtra() {
        return extra;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    /**
     * Records the card state sent with the recommendation: the code and status numbers go to
     * limit and total, the payload type and signature texts to mode and tagName.
     */
    public void updateProgress(int code, int status, String payloadType, String signature) {
        // Overwrites limit, total, mode and tagName together, leaving offset as it was. For
        // example, updateProgress(3, 1, "a", "b") makes getProgress() return 3 and getTotal()
        // return 1.
        this.limit = code;
        this.total = status;
        this.mode = payloadType;
        this.tagName = signature;
    }

    /**
     * The card view type: the code stored by updateProgress, 0 when none was stored.
     */
    public int getProgress() {
        // limit is null until updateProgress or setLimit stores a value, and 0 stands in for that
        // case.
        return limit == null ? 0 : limit.intValue();
    }

    /**
     * Two recommendations are equal when they are for the same uin (code).
     */
    @Override
    public boolean equals(Object object) {
        // Only code is compared. Two rows with different rowId or status but the same uin are
        // equal, so a HashSet or List.remove treats them as one.
        if (this == object) {
            return true;
        }
        // instanceof also admits subclasses, and a null object returns false here.
        if (!(object instanceof EventRecord)) {
            return false;
        }
        String other = ((EventRecord) object).getCode();
        // Two rows whose codes are both null are equal.
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        // This must stay in step with equals. It hashes only code, and a null code hashes to 0,
        // just as two null codes compare equal.
        return code == null ? 0 : code.hashCode();
    }
}
