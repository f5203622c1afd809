/*
 * Holds one user profile row as boxed fields, strings and byte arrays with plain accessors and no
 * validation. The one linked pair is photoBytes, the stored Notice3 bytes, and decodedPhoto, its
 * parsed copy. getDecodedPhoto parses on first use, setPhotoBytes drops the cached copy and
 * setDecodedPhoto re-serializes, so the two stay in step. Every other field is read and written
 * independently.
 */
package com.dorratec.db.generated;

public class UserProfile {

    private Long id;
    private Integer gender;
    private String name;
    private String alias;
    private String job;
    private byte[] avatarBytes;
    private String signature;
    private Integer heightCm;
    private String school;
    private String hometown;
    private String hobbies;
    private String religion;
    private String smoking;
    private String drinking;
    private String income;
    private String education;
    private String zodiac;
    private String city;
    private String province;
    private String country;
    private byte[] photoBytes;
    /**
     * Parsed copy of photoBytes; null until getDecodedPhoto succeeds or setDecodedPhoto supplies
     * one.
     */
    private com.lorlerex.network.proto.Notice3 decodedPhoto;
    private String lastActive;
    private Boolean verified;
    private Integer matchScore;
    private Integer visits;
    private Integer favorites;
    private String tagline;
    private String website;
    private String contactNote;
    private byte[] thumbnailBytes;
    private byte[] coverBytes;

    public UserProfile() {
    }

    /**
     * Takes every field except decodedPhoto, positionally in declaration order; many neighbouring
     * parameters are Strings, so a swapped pair compiles without error and lands in the other
     * field.
     */
    public UserProfile(Long id, Integer gender, String name, String alias, String job, byte[] avatarBytes, String signature, Integer heightCm, String school, String hometown, String hobbies, String religion, String smoking, String drinking, String income, String education, String zodiac, String city, String province, String country, byte[] photoBytes, String lastActive, Boolean verified, Integer matchScore, Integer visits, Integer favorites, String tagline, String website, String contactNote, byte[] thumbnailBytes, byte[] coverBytes) {
        this.id = id;
        this.gender = gender;
        this.name = name;
        this.alias = alias;
        this.job = job;
        this.avatarBytes = avatarBytes;
        this.signature = signature;
        this.heightCm = heightCm;
        this.school = school;
        this.hometown = hometown;
        this.hobbies = hobbies;
        this.religion = religion;
        this.smoking = smoking;
        this.drinking = drinking;
        this.income = income;
        this.education = education;
        this.zodiac = zodiac;
        this.city = city;
        this.province = province;
        this.country = country;
        this.photoBytes = photoBytes;
        // Starts the cache empty so the first getDecodedPhoto parses the photoBytes passed in.
        this.decodedPhoto = null;
        this.lastActive = lastActive;
        this.verified = verified;
        this.matchScore = matchScore;
        this.visits = visits;
        this.favorites = favorites;
        this.tagline = tagline;
        this.website = website;
        this.contactNote = contactNote;
        this.thumbnailBytes = thumbnailBytes;
        this.coverBytes = coverBytes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public byte[] getAvatarBytes() {
        return avatarBytes;
    }

    public void setAvatarBytes(byte[] avatarBytes) {
        this.avatarBytes = avatarBytes;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getHeightCm() {
        return heightCm;
    }

    public void setHeightCm(Integer heightCm) {
        this.heightCm = heightCm;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    public String getDrinking() {
        return drinking;
    }

    public void setDrinking(String drinking) {
        this.drinking = drinking;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the stored array itself; changing its contents in place does not refresh an already
     * cached decodedPhoto.
     */
    public byte[] getPhotoBytes() {
        return photoBytes;
    }

    /**
     * Lazily decode photoBytes into a Notice3 proto. Returns null if bytes are
     * missing or cannot be parsed.
     */
    public com.lorlerex.network.proto.Notice3 getDecodedPhoto() {
        // A parse failure is swallowed and leaves decodedPhoto null, so each later call retries
        // the same bytes; once parsing succeeds, the result is kept until one of the two photo
        // setters replaces it.
        try {
            if (decodedPhoto == null && photoBytes != null) {
                decodedPhoto = com.lorlerex.network.proto.Notice3.parseFrom(photoBytes);
            }
        } catch (Exception ignored) {
        }
        return decodedPhoto;
    }

    public void setPhotoBytes(byte[] photoBytes) {
        this.photoBytes = photoBytes;
        // Clears the cache so the next getDecodedPhoto parses the new bytes.
        this.decodedPhoto = null;
    }

    public void setDecodedPhoto(com.lorlerex.network.proto.Notice3 photo) {
        this.decodedPhoto = photo;
        // Serializes immediately so photoBytes matches the proto just set; null clears both.
        this.photoBytes = photo == null ? null : photo.toByteArray();
    }

    public String getLastActive() {
        return lastActive;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    /**
     * Returns the boxed value, which can be null; unboxing it directly into a boolean would then
     * throw.
     */
    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Integer getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(Integer matchScore) {
        this.matchScore = matchScore;
    }

    public Integer getVisits() {
        return visits;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public Integer getFavorites() {
        return favorites;
    }

    public void setFavorites(Integer favorites) {
        this.favorites = favorites;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getContactNote() {
        return contactNote;
    }

    public void setContactNote(String contactNote) {
        this.contactNote = contactNote;
    }

    public byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    public void setThumbnailBytes(byte[] thumbnailBytes) {
        this.thumbnailBytes = thumbnailBytes;
    }

    public byte[] getCoverBytes() {
        return coverBytes;
    }

    public void setCoverBytes(byte[] coverBytes) {
        this.coverBytes = coverBytes;
    }

}
