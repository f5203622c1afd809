/*
 * Holds one conversation row keyed by the other user's userId, with plain accessors for
 * profile-style fields and image arrays. rawData stores a Notice3 payload and decoded caches its
 * parsed form. getDecoded parses on demand, setRawData drops the cache and setDecoded
 * re-serializes, which keeps both in step. equals and hashCode use only userId, so lists and hash
 * sets treat two rows for the same user as one item regardless of id or other fields. isOnline and
 * markRead wrap the boxed online and readState fields, and label is an extra value that only
 * setLabel fills.
 */
package com.dorratec.db.generated;

public class ConversationItem {

    private Long id;
    private String userId;
    private Integer age;
    private Integer visitCount;
    private Boolean online;
    /**
     * Encoded Notice3 payload, decoded on demand.
     */
    private byte[] rawData;
    /**
     * Parsed copy of rawData; null until getDecoded succeeds or setDecoded supplies one.
     */
    private com.lorlerex.network.proto.Notice3 decoded;
    private Integer rank;
    private Integer readState;
    private Integer level;
    private String nickname;
    private String city;
    private String avatarUrl;
    private byte[] thumbnail;
    private byte[] photo;
    
    /**
     * Not a constructor argument, so a row built by either constructor has a null label until
     * setLabel is called.
     */
    private String label = null;

    public ConversationItem() {
    }

    /**
     * decoded is not a parameter; it starts null so the first getDecoded parses rawData.
     */
    public ConversationItem(Long id, String userId, Integer age, Integer visitCount, Boolean online, byte[] rawData, Integer rank, Integer readState, Integer level, String nickname, String city, String avatarUrl, byte[] thumbnail, byte[] photo) {
        this.id = id;
        this.userId = userId;
        this.age = age;
        this.visitCount = visitCount;
        this.online = online;
        this.rawData = rawData;
        this.decoded = null;
        this.rank = rank;
        this.readState = readState;
        this.level = level;
        this.nickname = nickname;
        this.city = city;
        this.avatarUrl = avatarUrl;
        this.thumbnail = thumbnail;
        this.photo = photo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    /**
     * Returns the stored array itself; editing it in place leaves any already parsed decoded value
     * unchanged.
     */
    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Lazily decode rawData into a Notice3 proto. Returns null if rawData is missing or
     * cannot be parsed (in which case the field will be left as null so the next call
     * can try again).
     */
    public com.lorlerex.network.proto.Notice3 getDecoded() {
        // Only setRawData and setDecoded replace a cached result; a successful parse is kept for
        // all later calls.
        try {
            if (decoded == null && rawData != null) {
                decoded = com.lorlerex.network.proto.Notice3.parseFrom(rawData);
            }
        } catch (Exception ignored) {
        }
        return decoded;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
        // Clears the cache so getDecoded parses the new bytes.
        this.decoded = null;
    }

    public void setDecoded(com.lorlerex.network.proto.Notice3 decoded) {
        this.decoded = decoded;
        // Serializes immediately so rawData reflects the proto just set; null clears both.
        this.rawData = decoded == null ? null : decoded.toByteArray();
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getReadState() {
        return readState;
    }

    public void setReadState(Integer readState) {
        this.readState = readState;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    /**
     * Two conversations are equal if they refer to the same user.
     */
    @Override
    public boolean equals(Object object) {
        // Compares userId only. Two items whose userIds are both null count as equal, so every row
        // lacking a userId collapses into one entry in a HashSet; one null and one non-null userId
        // are unequal.
        if (object == null) {
            return false;
        }
        if (!(object instanceof ConversationItem)) {
            return false;
        }
        if (this == object) {
            return true;
        }

        String u1 = getUserId();
        String u2 = ((ConversationItem) object).getUserId();
        if (u1 == null && u2 == null) {
            return true;
        }
        if (u1 == null || u2 == null) {
            return false;
        }
        return u1.equals(u2);
    }

    /**
     * Consistent with equals: derived from userId only.
     */
    @Override
    public int hashCode() {
        // Returns 0 for a null userId, matching equals treating two null userIds as equal, and
        // otherwise the String hash, so equal items share a hash.
        String u = getUserId();
        return u == null ? 0 : u.hashCode();
    }

    /**
     * True when the peer is currently reachable; null is treated as offline.
     */
    public boolean isOnline() {
        // Guards the unboxing: auto-unboxing a null online would throw, so null yields false.
        return online != null && online;
    }

    /**
     * Apply a read-state flag to this conversation.
     *
     * @param read true to mark read, false to mark unread
     */
    public void markRead(boolean read) {
        // Writes 1 for read and 0 for unread, replacing any other value readState held.
        if (read) {
            readState = 1;
        } else {
            readState = 0;
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * The parameter is stored as the label unchanged, including null.
     */
    public void setLabel(String message) {
        this.label = message;
    }
    
}
