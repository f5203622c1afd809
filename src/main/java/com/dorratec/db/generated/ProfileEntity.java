/*
 * Holds one profile row as plain fields: nullable boxed numbers, strings and two byte arrays. A
 * no-argument constructor leaves the row to be filled by setters, and a full constructor sets
 * every field. The session maps this class to faqDao, so generic session calls on a ProfileEntity
 * reach that DAO.
 */
package com.dorratec.db.generated;

public class ProfileEntity {

    /**
     * Boxed so it can be null.
     */
    private Long recordId;
    private String nickname;
    private String signature;
    /**
     * The Integer fields here (gender, height, income, education, marriage) are boxed and may be
     * null, so callers must check before unboxing.
     */
    private Integer gender;
    private String city;
    private String province;
    private Integer height;
    private String occupation;
    private Integer income;
    private Integer education;
    private Integer marriage;
    private String hobbies;
    private String avatarUrl;
    private String photoUrl;
    /**
     * Stored by reference: the setter and constructor keep the caller's array, so later writes to
     * it change this object too.
     */
    private byte[] avatarBytes;
    private byte[] thumbBytes;

    /**
     * Leaves every field null.
     */
    public ProfileEntity() {
    }

    /**
     * Takes every field in declaration order and copies nothing; both arrays stay shared with the
     * caller.
     */
    public ProfileEntity(Long recordId, String nickname, String signature, Integer gender, String city, String province, Integer height, String occupation, Integer income, Integer education, Integer marriage, String hobbies, String avatarUrl, String photoUrl, byte[] avatarBytes, byte[] thumbBytes) {
        this.recordId = recordId;
        this.nickname = nickname;
        this.signature = signature;
        this.gender = gender;
        this.city = city;
        this.province = province;
        this.height = height;
        this.occupation = occupation;
        this.income = income;
        this.education = education;
        this.marriage = marriage;
        this.hobbies = hobbies;
        this.avatarUrl = avatarUrl;
        this.photoUrl = photoUrl;
        this.avatarBytes = avatarBytes;
        this.thumbBytes = thumbBytes;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public Integer getEducation() {
        return education;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public Integer getMarriage() {
        return marriage;
    }

    public void setMarriage(Integer marriage) {
        this.marriage = marriage;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Returns the stored array itself; writing into it changes this entity.
     */
    public byte[] getAvatarBytes() {
        return avatarBytes;
    }

    /**
     * No copy is taken; pass a fresh array if the caller will reuse its buffer.
     */
    public void setAvatarBytes(byte[] avatarBytes) {
        this.avatarBytes = avatarBytes;
    }

    /**
     * Returns the stored array itself, as getAvatarBytes does.
     */
    public byte[] getThumbBytes() {
        return thumbBytes;
    }

    public void setThumbBytes(byte[] thumbBytes) {
        this.thumbBytes = thumbBytes;
    }

}
