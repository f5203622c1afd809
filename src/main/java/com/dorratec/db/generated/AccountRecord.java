/*
 * Plain row object holding a title, an encoded SearchResult in rawData and a set of
 * request-related columns, with a decoded SearchResult kept alongside. The setters keep the bytes
 * and the decoded message in step: setting bytes drops the decoded copy, and setting the message
 * re-encodes the bytes. getProfile parses lazily from the bytes. Every other field is stored and
 * returned exactly as given.
 */
package com.dorratec.db.generated;

import com.lorlerex.network.proto.SearchResult;

/**
 * Row of table RECV_GIFT_STATISTICS: one received-gift statistic of the user in title, kept as
 * the encoded SearchResult in rawData.
 */
public class AccountRecord {

    private Long rowId;
    private String title;
    private byte[] rawData;
    /**
     * SearchResult decoded from rawData on first use; not a column.
     */
    private SearchResult profile;
    private Integer seq;
    private Integer retries;
    private Integer timeout;
    private String url;
    private String method;
    private String token;
    private byte[] bodyData;
    private byte[] checksum;

    public AccountRecord() {
    }

    /**
     * Takes every column in table order; profile is not a parameter and stays null, so the first
     * getProfile decodes rawData.
     */
    public AccountRecord(Long rowId, String title, byte[] rawData, Integer seq, Integer retries, Integer timeout, String url, String method, String token, byte[] bodyData, byte[] checksum) {
        this.rowId = rowId;
        this.title = title;
        this.rawData = rawData;
        this.seq = seq;
        this.retries = retries;
        this.timeout = timeout;
        this.url = url;
        this.method = method;
        this.token = token;
        this.bodyData = bodyData;
        this.checksum = checksum;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the held array itself, not a copy, so edits by the caller change the stored bytes
     * without clearing profile.
     */
    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
        // The next getProfile parses the new bytes.
        this.profile = null;
    }

    /**
     * Decodes rawData once; null when the bytes are missing or do not parse.
     */
    public SearchResult getProfile() {
        try {
            // A failed parse leaves profile null, so each later call tries the same bytes again
            // instead of remembering the failure.
            if (profile == null && rawData != null) {
                profile = SearchResult.parseFrom(rawData);
            }
        } catch (Exception ignored) {
        }
        // Once a message is cached it is returned even if the array handed out by getRawData is
        // later changed in place, since only setRawData and setProfile replace the cache.
        return profile;
    }

    public void setProfile(SearchResult profile) {
        this.profile = profile;
        // Keeps the stored bytes equal to the message; null clears both.
        this.rawData = profile == null ? null : profile.toByteArray();
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getRetries() {
        return retries;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public byte[] getBodyData() {
        return bodyData;
    }

    public void setBodyData(byte[] bodyData) {
        this.bodyData = bodyData;
    }

    public byte[] getChecksum() {
        return checksum;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

}
