/*
 * Holds one activity row as boxed fields with plain accessors, plus two columns kept in encoded
 * form. The extra column keeps raw Notice2 bytes in encodedExtra next to a parsed copy in extra.
 * getExtra parses on first use, and each of the two setters updates one side and resets or
 * regenerates the other so they stay in step. The stats column packs an Endpoint's name, count,
 * weight and priority into one string joined by ENTRY_SEPARATOR. encodeStat writes that string and
 * decodeStat splits it back, so both must keep the same field order.
 */
package com.dorratec.db.generated;

import android.text.TextUtils;

public class ActivityEntry {

    private Long id;
    private String title;
    private String subtitle;
    private Integer kind;
    private Integer count;
    private Integer priority;
    private String encodedStats;
    private byte[] encodedExtra;
    /**
     * Notice2 decoded lazily from encodedExtra (never a serialized field).
     */
    private com.lorlerex.network.proto.Notice2 extra;
    private String description;
    private String category;
    private Integer rank;
    private Integer score;
    private Integer views;
    private Integer likes;
    private String source;
    private String target;
    private String note;
    private byte[] imageData;
    private byte[] thumbData;

    public ActivityEntry() {
    }

    /**
     * Takes every stored column in declaration order; extra is not a parameter and starts null, so
     * the first getExtra call parses it from encodedExtra.
     */
    public ActivityEntry(Long id, String title, String subtitle, Integer kind, Integer count, Integer priority, String encodedStats, byte[] encodedExtra, String description, String category, Integer rank, Integer score, Integer views, Integer likes, String source, String target, String note, byte[] imageData, byte[] thumbData) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.count = count;
        this.priority = priority;
        this.encodedStats = encodedStats;
        this.encodedExtra = encodedExtra;
        this.extra = null;
        this.description = description;
        this.category = category;
        this.rank = rank;
        this.score = score;
        this.views = views;
        this.likes = likes;
        this.source = source;
        this.target = target;
        this.note = note;
        this.imageData = imageData;
        this.thumbData = thumbData;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getEncodedStats() {
        return encodedStats;
    }

    public void setEncodedStats(String encodedStats) {
        this.encodedStats = encodedStats;
    }

    /**
     * Returns the stored array itself; changing its contents in place does not reset a proto
     * already cached in extra.
     */
    public byte[] getEncodedExtra() {
        return encodedExtra;
    }

    /**
     * Lazily decode encodedExtra into a Notice2 proto. Returns null if the bytes
     * are missing or cannot be parsed.
     */
    public com.lorlerex.network.proto.Notice2 getExtra() {
        // A parse failure is swallowed and leaves extra null, so each later call tries to parse
        // the same bytes again; once parsing succeeds, only setEncodedExtra or setExtra replace
        // the cached value.
        try {
            if (extra == null && encodedExtra != null) {
                extra = com.lorlerex.network.proto.Notice2.parseFrom(encodedExtra);
            }
        } catch (Exception ignored) {
        }
        return extra;
    }

    public void setEncodedExtra(byte[] encodedExtra) {
        this.encodedExtra = encodedExtra;
        // Drops the cached proto so the next getExtra parses the new bytes instead of returning
        // the old message.
        this.extra = null;
    }

    public void setExtra(com.lorlerex.network.proto.Notice2 extra) {
        this.extra = extra;
        // Serializes straight away so encodedExtra, the column that is stored, matches the proto;
        // passing null clears both sides.
        this.encodedExtra = extra == null ? null : extra.toByteArray();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public Integer getLikes() {
        return likes;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    // Field delimiter used to encode/decode the composite stats column.

    private static final String ENTRY_SEPARATOR = "\002";

    /**
     * Decode the encoded stats column back into an Endpoint.
     *
     * @return a decoded Endpoint, or null if the column is empty
     */
    public com.lorlerex.network.proto.Endpoint decodeStat() {
        com.lorlerex.network.proto.Endpoint stats;

        // TextUtils.isEmpty is true for both null and an empty string, so either yields a null
        // Endpoint.
        if (TextUtils.isEmpty(encodedStats)) {
            stats = null;
        } else {
            stats = new com.lorlerex.network.proto.Endpoint();
            // Reads positions 0 to 3 as name, count, weight and priority, the order encodeStat
            // appends them. For example, name "home" with count 3, weight 10 and priority 2 is
            // stored as home, 3, 10, 2 joined by ENTRY_SEPARATOR, and it splits back into those
            // four values. The string must hold at least four parts, with parts 1 to 3 numeric, or
            // the indexing or Integer.valueOf throws instead of returning null.
            String fields[] = encodedStats.split(ENTRY_SEPARATOR);
            stats.setName(fields[0]);
            stats.setCount(Integer.valueOf(fields[1]));
            stats.setWeight(Integer.valueOf(fields[2]));
            stats.setPriority(Integer.valueOf(fields[3]));
        }

        return stats;
    }

    public void encodeStat(com.lorlerex.network.proto.Endpoint stat) {
        // A null stat leaves encodedStats as it was, so this method cannot clear the column;
        // setEncodedStats(null) does that.
        if (stat != null) {
            StringBuilder builder = new StringBuilder();
            // A name containing ENTRY_SEPARATOR would add parts and shift the numbers decodeStat
            // reads, so names must not contain it.
            builder.append(stat.getName()).append(ENTRY_SEPARATOR)
                    .append(stat.getCount()).append(ENTRY_SEPARATOR)
                    .append(stat.getWeight()).append(ENTRY_SEPARATOR)
                    .append(stat.getPriority());

            encodedStats = builder.toString();
        }
    }
}
