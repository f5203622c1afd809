/*
 * Holds one cached row: flags, an enabled toggle and a payload byte array, plus count, position,
 * text fields and two image arrays, all with plain accessors. Besides the full constructor, a
 * three-argument constructor fills only flags, enabled and payload. readFrom uses that constructor
 * to build a row from the bytes returned by stream.toByteArray(), and returns null when that call
 * runs out of memory.
 */
package com.dorratec.db.generated;

import com.dorratec.main.AppContext;

public class CachedBlob {

    private Long id;
    private Integer flags;
    private Boolean enabled;
    private byte[] payload;
    private Integer count;
    private Integer position;
    private String title;
    private String subtitle;
    private String url;
    private byte[] thumbnail;
    private byte[] icon;

    public CachedBlob() {
    }

    /**
     * Takes every field in declaration order, so arguments of the same type, such as the three
     * Strings or the two trailing byte arrays, can be swapped without a compile error.
     */
    public CachedBlob(Long id, Integer flags, Boolean enabled, byte[] payload, Integer count, Integer position, String title, String subtitle, String url, byte[] thumbnail, byte[] icon) {
        this.id = id;
        this.flags = flags;
        this.enabled = enabled;
        this.payload = payload;
        this.count = count;
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.thumbnail = thumbnail;
        this.icon = icon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }


    /**
     * Quick-construct with the flags, enabled toggle and payload only.
     *
     * @param resourceId stored as flags
     * @param enabled    enabled toggle
     * @param key        payload bytes
     */
    public CachedBlob(int resourceId, boolean enabled, byte[] key) {
        // id, count, position, the text fields and both image arrays stay null here, so such a row
        // has no id until setId is called.
        this.flags = resourceId;
        this.enabled = enabled;
        this.payload = key;
    }

    /**
     * Builds a CachedBlob whose payload is the serialized form of the given message.
     *
     * @param resourceId stored as flags
     * @param enabled    enabled toggle
     * @param stream     the message to serialize
     * @return a populated CachedBlob; null on OOM
     */
    public static CachedBlob readFrom(int resourceId, boolean enabled,
                                      com.libs.b.a.f stream) {
        byte[] payload;
        try {
            // Only OutOfMemoryError is caught: it goes to AppContext's handler and null is
            // returned, so callers must check for null; any exception from toByteArray propagates.
            payload = stream.toByteArray();
        } catch (OutOfMemoryError e) {
            AppContext.getInstance().handleOutOfMemory(e);
            return null;
        }
        // The returned array is kept as the payload without copying.
        return new CachedBlob(resourceId, enabled, payload);
    }
}
