/*
 * Holds one row's worth of nullable boxed values, strings, byte arrays and a date, filled either
 * field by field through setters or all at once through the long constructor. Two extra fields,
 * payloadCache and thumbnailCache, are tied to the payload and thumbnail arrays: the constructor
 * and the matching setters reset them to null whenever those arrays are replaced, so a cached
 * object never outlives the bytes it came from. Equality and hashing depend on title alone, so
 * records that differ in every other field still collide in sets and maps.
 */
package com.dorratec.db.generated;

import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;

import java.util.Date;

public class ContentRecord {

    /**
     * Public and mutable, starts at 0, is not set by either constructor and takes no part in
     * equals or hashCode.
     */
    public int status = 0;

    private Long id;
    private String label;
    private String tag;
    private String note;
    private String extra;
    private String extra2;
    private String extra3;
    private byte[] blob;
    private byte[] blob2;
    private Date date;

    private String title;
    private String summary;
    private Integer kind;
    private Integer count;
    private Integer score;
    private Integer rank;
    private Integer level;
    private Integer posX;
    private Integer posY;
    private Integer posZ;
    private Boolean flag;
    private String url;
    private byte[] thumbnail;
    private byte[] payload;
    private byte[] data;

    /**
     * Not constructor parameters; each is cleared whenever its source array (payload or thumbnail)
     * is assigned, and is not cleared by setData, setBlob or setBlob2.
     */
    private Account payloadCache;
    private Notice3 thumbnailCache;

    public ContentRecord() {
    }

    /**
     * Parameter order differs from field declaration order (for example url comes before
     * thumbnail, date sits between data and payload), so callers must pass values positionally in
     * exactly this order. Arrays and the Date are stored as the given references, not copied.
     */
    public ContentRecord(Long id, String title, String summary, Integer kind,
            Integer count, String url, byte[] thumbnail, byte[] data, Date date,
            byte[] payload, Integer rank, Integer level, Integer score,
            String label, String tag, String note, Boolean flag, Integer posX,
            Integer posY, Integer posZ, String extra, String extra2,
            String extra3, byte[] blob, byte[] blob2) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.kind = kind;
        this.count = count;
        this.url = url;
        this.thumbnail = thumbnail;
        // Cleared together with the thumbnail assignment to keep the rule that the cache never
        // belongs to an older array.
        thumbnailCache = null;
        this.data = data;
        this.date = date;
        this.payload = payload;
        // Same rule as thumbnailCache, applied to payload.
        payloadCache = null;
        this.rank = rank;
        this.level = level;
        this.score = score;
        this.label = label;
        this.tag = tag;
        this.note = note;
        this.flag = flag;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.extra = extra;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.blob = blob;
        this.blob2 = blob2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored array reference rather than a copy.
     */
    public byte[] getThumbnail() {
        return thumbnail;
    }

    /**
     * Assigning a new array also drops thumbnailCache, so the next user of the cache sees it empty
     * rather than derived from the previous bytes.
     */
    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
        this.thumbnailCache = null;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Unlike setPayload and setThumbnail, no cache is tied to data, so nothing else is reset here.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Replacing payload drops payloadCache for the same reason setThumbnail drops thumbnailCache.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
        this.payloadCache = null;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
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

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public Integer getPosX() {
        return posX;
    }

    public void setPosX(Integer posX) {
        this.posX = posX;
    }

    public Integer getPosY() {
        return posY;
    }

    public void setPosY(Integer posY) {
        this.posY = posY;
    }

    public Integer getPosZ() {
        return posZ;
    }

    public void setPosZ(Integer posZ) {
        this.posZ = posZ;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public byte[] getBlob() {
        return blob;
    }

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    public byte[] getBlob2() {
        return blob2;
    }

    public void setBlob2(byte[] blob2) {
        this.blob2 = blob2;
    }

    /**
     * Equality looks only at title; all other fields, including id, are ignored. hashCode likewise
     * uses only title.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof already yields false for null, so the explicit null test only makes the
        // rejection explicit; a subclass instance passes this check.
        if (o == null || !(o instanceof ContentRecord)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // Example: records with id 1 and id 2 but both titled "A" are equal here, so a HashSet of
        // records keeps only one of them.
        ContentRecord other = (ContentRecord) o;
        // Compares title text, so two records match when both titles hold equal text or both are null.
        return this.getTitle() == null ? other.getTitle() == null
                : this.getTitle().equals(other.getTitle());
    }

    @Override
    public int hashCode() {
        // Matches equals: equal titles give equal hashes, and every record with a null title
        // hashes to 0.
        return getTitle() == null ? 0 : getTitle().hashCode();
    }
}
