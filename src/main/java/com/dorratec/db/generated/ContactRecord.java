/*
 * Row object for promotion entries: a code, an encoded RequestInfo2 in data with a lazily decoded
 * copy, and many text and integer columns stored as given. data and detail are kept in step from
 * both sides: setData drops the decoded copy, and setDetail re-encodes the bytes. isPrimary reads
 * the gender column, and toContactInfo builds a BookRecord from code, nickname and address.
 * Equality and hashing depend only on code.
 */
package com.dorratec.db.generated;

import com.lorlerex.network.proto.RequestInfo2;

/**
 * Row of table PROMOTION_INFO: one promotion. code is the promotion code; data keeps the encoded
 * RequestInfo2 detail (its retryCount is the expiry in seconds); the other texts are the terms
 * the server sends with it.
 */
public class ContactRecord {

    private Long rowId;
    /**
     * The only field used by equals and hashCode, and copied as the goods id by toContactInfo.
     */
    private String code;
    private byte[] data;
    /**
     * RequestInfo2 decoded from data on first use; not a column.
     */
    private RequestInfo2 detail;
    /**
     * Read by isPrimary, where the value 1 marks the primary promotion.
     */
    private Integer gender;
    private Integer rank;
    private String shortcut;
    private String avatarUrl;
    private String signatureValue;
    private String nickname;
    private String phone;
    private String address;
    private String email;
    private String company;
    private String department;
    private String website;
    private String fax;
    private String mobile;
    private String memo;
    private String birthday;
    private String region;
    private String province;
    private String postcode;
    private String country;

    public ContactRecord() {
    }

    /**
     * Stores every column as given; detail is not a parameter and stays null until getDetail
     * decodes data.
     */
    public ContactRecord(Long rowId, String code, byte[] data, Integer gender, Integer rank, String shortcut, String avatarUrl, String signatureValue, String nickname, String phone, String address, String email, String company, String department, String website, String fax, String mobile, String memo, String birthday, String region, String province, String postcode, String country) {
        this.rowId = rowId;
        this.code = code;
        this.data = data;
        this.gender = gender;
        this.rank = rank;
        this.shortcut = shortcut;
        this.avatarUrl = avatarUrl;
        this.signatureValue = signatureValue;
        this.nickname = nickname;
        this.phone = phone;
        this.address = address;
        this.email = email;
        this.company = company;
        this.department = department;
        this.website = website;
        this.fax = fax;
        this.mobile = mobile;
        this.memo = memo;
        this.birthday = birthday;
        this.region = region;
        this.province = province;
        this.postcode = postcode;
        this.country = country;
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

    /**
     * Returns the held array itself, so changes made through it are not seen by a detail that was
     * already decoded.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        // The next getDetail parses the new bytes.
        this.detail = null;
    }

    /**
     * Decodes data once; null when the bytes are missing or do not parse.
     */
    public RequestInfo2 getDetail() {
        try {
            // A parse failure leaves detail null, so each later call parses the same bytes again;
            // once decoded, the cached message is returned until setData or setDetail replaces it.
            if (detail == null && data != null) {
                detail = RequestInfo2.parseFrom(data);
            }
        } catch (Exception ignored) {
        }
        return detail;
    }

    public void setDetail(RequestInfo2 detail) {
        this.detail = detail;
        // Keeps the stored bytes equal to the message; null clears both.
        this.data = detail == null ? null : detail.toByteArray();
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(String signatureValue) {
        this.signatureValue = signatureValue;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The primary promotion (type 1, from the extra's count) is the standing offer; it is never
     * shown as the current promotion.
     */
    public boolean isPrimary() {
        // A null gender gives false rather than throwing; only the value 1 counts, so 0, 2 and
        // null are all not primary.
        return gender != null && gender.intValue() == 1;
    }

    /**
     * The promotion as a free gift item: its code as goods id, nickname as name and address as
     * picture.
     */
    public BookRecord toContactInfo() {
        // Only five goods fields are filled; every other field of the new item stays null, so
        // getTotalCount and getProgressValue give 0 and isFlagSet gives false.
        BookRecord item = new BookRecord();
        item.setUniqueKey(code);
        item.setCoverUrl(nickname);
        item.setDescription(address);
        // address fills both description and remark, so the item's picture and remark carry the
        // same text.
        item.setRemark(address);
        // Price "0" makes the item read as free: getStatusCodeInt returns 0 and isStatusZero
        // returns true.
        item.setStatusCode("0");
        return item;
    }

    /**
     * Two promotions are equal when they have the same code.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so equals(null) is false.
        if (!(object instanceof ContactRecord)) {
            return false;
        }
        String other = ((ContactRecord) object).getCode();
        // Only code is compared: two records with the same code but different data or texts are
        // equal, and so are two records whose code is null. A hash set of these records therefore
        // keeps one entry per code.
        return code == null ? other == null : code.equals(other);
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal records always hash alike, and a null
        // code hashes to 0. Changing code while the record is in a hash set or is a map key leaves
        // it under its old hash.
        return code == null ? 0 : code.hashCode();
    }
}
