/*
 * Holds one settings row whose rawBytes column also has a parsed Notice2 view, kept lazily in
 * parsedData. getParsedData parses rawBytes on first use and caches the result. setRawBytes drops
 * the cache and setParsedData serializes back into rawBytes, so the two stay in step whichever
 * side is written. equals and hashCode use only title, description and priority, and a few extra
 * accessors alias the label, tag, note and flags fields.
 */
package com.dorratec.db.generated;

import com.lorlerex.network.proto.Notice2;

import java.util.Objects;

public class ChatSettingEntity {

    private Long recordId;
    private String title;
    private String description;
    private Boolean enabled;
    private Integer priority;
    private byte[] dataBlob;
    private Integer sortOrder;
    private byte[] rawBytes;
    /**
     * Cache of rawBytes in parsed form; null means not parsed yet or parsing failed, and the
     * constructor never takes a value for it.
     */
    private Notice2 parsedData;
    private Integer flags;
    private String label;
    private String tag;
    private String note;
    private Integer count;
    private Integer rank;
    private byte[] extraBytes;
    private byte[] signature;
    /**
     * Not a constructor parameter; starts at 0 and changes only through setRevision.
     */
    private int revision = 0;

    public ChatSettingEntity() {
    }

    public ChatSettingEntity(Long recordId, String title, String description, Boolean enabled, Integer priority, byte[] dataBlob, Integer sortOrder, byte[] rawBytes, Integer flags, String label, String tag, String note, Integer count, Integer rank, byte[] extraBytes, byte[] signature) {
        this.recordId = recordId;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.priority = priority;
        this.dataBlob = dataBlob;
        this.sortOrder = sortOrder;
        this.rawBytes = rawBytes;
        // Leaves the cache empty so the first getParsedData call parses the rawBytes passed in.
        this.parsedData = null;
        this.flags = flags;
        this.label = label;
        this.tag = tag;
        this.note = note;
        this.count = count;
        this.rank = rank;
        this.extraBytes = extraBytes;
        this.signature = signature;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public byte[] getDataBlob() {
        return dataBlob;
    }

    public void setDataBlob(byte[] dataBlob) {
        this.dataBlob = dataBlob;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    /**
     * Parses rawBytes with Notice2.parseFrom only when no cached value exists. Any exception is
     * swallowed and null returned, and since the cache stays null, each later call tries the parse
     * again. Null rawBytes also yields null.
     */
    public Notice2 getParsedData() {
        try {
            if (this.parsedData == null && this.rawBytes != null) {
                this.parsedData = Notice2.parseFrom(this.rawBytes);
            }
        } catch (Exception e) {
        }
        return this.parsedData;
    }

    /**
     * Clearing parsedData keeps getParsedData from returning a view of the previous bytes.
     */
    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
        this.parsedData = null;
    }

    /**
     * Writes both sides: rawBytes becomes parsedData.toByteArray(), or null when parsedData is
     * null.
     */
    public void setParsedData(Notice2 parsedData) {
        this.parsedData = parsedData;
        this.rawBytes = parsedData == null ? null : parsedData.toByteArray();
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }

    public void setExtraBytes(byte[] extraBytes) {
        this.extraBytes = extraBytes;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    /**
     * Compares title, description and priority by value. hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof ChatSettingEntity)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return Objects.equals(this.getTitle(), ((ChatSettingEntity) other).getTitle()) &&
                Objects.equals(this.getDescription(), ((ChatSettingEntity) other).getDescription()) &&
                Objects.equals(this.getPriority(), ((ChatSettingEntity) other).getPriority());
    }

    @Override
    public int hashCode() {
        // Must hash exactly the fields equals compares; changing title, description or priority
        // while the object is in a hash-based collection leaves it filed under the old hash.
        return Objects.hash(this.getTitle(), this.getDescription(), this.getPriority());
    }

    /**
     * Primitive overload; the value is autoboxed into the same Integer field that
     * setFlags(Integer) writes.
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Writes the same field as setLabel.
     */
    public void setLabel2(String label) {
        this.label = label;
    }

    /**
     * Writes the same field as setTag; getTagValue reads it back.
     */
    public void setTag2(String tag) {
        this.tag = tag;
    }

    public String getTagValue() {
        return this.tag;
    }

    /**
     * Writes the same field as setNote; getNoteText reads it back.
     */
    public void setNote2(String note) {
        this.note = note;
    }

    public String getNoteText() {
        return this.note;
    }

    /**
     * Returns priority, or 1 when it is null; getPriority still returns the null.
     */
    public int getPriorityLevel() {
        return this.priority == null ? 1 : this.priority.intValue();
    }

    public int getRevision() {
        return this.revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

}
