/*
 * Holds one feed post row and the logic to build, merge and display it. create makes a locally
 * written post keyed by summary, the only field that equals and hashCode compare. Tags live in
 * tagList as Endpoints whose four values are joined by ENTRY_SEPARATOR and whose entries are
 * joined by FIELD_SEPARATOR; encodeTags writes them and parseTags reads them, while contactInfo
 * packs five Notice2 fields into one string. updateFrom applies a server Request2 by keeping the
 * larger like count, merging tags by priority and replacing contact info. The format and build
 * methods turn counts, kind and time into display text.
 */
package com.dorratec.db.generated;

import java.util.Iterator;

public class FeedEntry {

    private Long id;
    private String subject;
    private String author;
    private Integer kind;
    private String summary;
    private String detail;
    private String note;
    private Integer viewCount;
    private Integer sortOrder;
    private Integer likeCount;
    private Integer replyCount;
    private Integer score;
    private Integer flags;
    private Integer visibility;
    private String tagList;
    private Integer priority;
    private Integer ratio;
    private Integer quota;
    private Integer extraCount;
    private String contactInfo;
    private String location;
    private Integer weight;
    private Integer distance;
    private Integer createdAt;
    private String photoUrl;
    private byte[] thumbnail;
    private byte[] payload;

    public FeedEntry() {
    }

    public FeedEntry(Long id, String subject, String author, Integer kind, String summary, String detail, String note, Integer viewCount, Integer sortOrder, Integer likeCount, Integer replyCount, Integer score, Integer flags, Integer visibility, String tagList, Integer priority, Integer ratio, Integer quota, Integer extraCount, String contactInfo, String location, Integer weight, Integer distance, Integer createdAt, String photoUrl, byte[] thumbnail, byte[] payload) {
        this.id = id;
        this.subject = subject;
        this.author = author;
        this.kind = kind;
        this.summary = summary;
        this.detail = detail;
        this.note = note;
        this.viewCount = viewCount;
        this.sortOrder = sortOrder;
        this.likeCount = likeCount;
        this.replyCount = replyCount;
        this.score = score;
        this.flags = flags;
        this.visibility = visibility;
        this.tagList = tagList;
        this.priority = priority;
        this.ratio = ratio;
        this.quota = quota;
        this.extraCount = extraCount;
        this.contactInfo = contactInfo;
        this.location = location;
        this.weight = weight;
        this.distance = distance;
        this.createdAt = createdAt;
        this.photoUrl = photoUrl;
        this.thumbnail = thumbnail;
        this.payload = payload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public Integer getVisibility() {
        return visibility;
    }

    public void setVisibility(Integer visibility) {
        this.visibility = visibility;
    }

    public String getTagList() {
        return tagList;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getRatio() {
        return ratio;
    }

    public void setRatio(Integer ratio) {
        this.ratio = ratio;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public Integer getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(Integer extraCount) {
        this.extraCount = extraCount;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Integer createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Separates one tag from the next inside tagList.
     */
    private static final String FIELD_SEPARATOR = "\001";

    /**
     * Separates the name, count, weight and priority within one tag.
     */
    private static final String ENTRY_SEPARATOR = "\002";

    /**
     * Same effect as setLocation.
     */
    public void setLocationValue(String location) {
        this.location = location;
    }

    /**
     * Builds a post for the signed-in user: summary gets a fresh record key, subject the uin as
     * text, detail the content, note the cover, author the profile nickname, and thumbnail the
     * serialized profile info; id stays null.
     */
    public static FeedEntry create(String content, String cover, java.util.List<com.lorlerex.network.proto.Endpoint> tags) {
        FeedEntry bean = new FeedEntry();

        //通过timestamp与自己的uid 组成来配置本地数据库的key
        bean.setSummary(newRecordKey());
        bean.setSubject("" + com.lorlerex.locate.user.LoginManager.getInstance().getUin());
        bean.setDetail(content);
        bean.setNote(cover);
        // viewCount holds the creation time in epoch seconds here, not a count, and
        // buildSummaryLine passes it to formatSecondsAgo.
        bean.setViewCount((int) (System.currentTimeMillis() / 1000));
        bean.setAuthor(com.dorratec.profile.ProfileManager.getInstance().getProfile().nickname);
        bean.setQuota(-1);
        bean.setPriority(-1);
        // For posts built here, thumbnail carries the serialized profile info bytes rather than
        // image data.
        bean.setThumbnail(com.dorratec.profile.ProfileManager.getInstance().getProfileInfo().toByteArray());

        // With no tags the post is kindPlain and tagList stays null; otherwise it is kindRate,
        // ratio is set to -1 and the tags are encoded into tagList.
        if (tags == null || tags.isEmpty()) {
            bean.setKind(kindPlain);
        } else {
            bean.setRatio(-1);
            bean.setKind(kindRate);
            bean.encodeTags(tags);
        }

        return bean;
    }

    private static String newRecordKey() {
        // Concatenates the uin and the millisecond time with no separator, e.g. uin 42 at time
        // 1000 gives "421000".
        return "" + com.lorlerex.locate.user.LoginManager.getInstance().getUin() + System.currentTimeMillis();
    }

    /**
     * Values stored in kind; buildLikeLabel picks its string resources by them.
     */
    private static final int kindPlain = 1;

    private static final int kindRate = 2;

    public String formatLikeCount() {
        String str = "";

        // Empty for null, zero or negative counts; from 1000 up, the count is shown in whole
        // thousands rounded down with "K+", so 2500 gives "2K+" while 999 gives "999".
        if (likeCount != null && likeCount.intValue() > 0) {
            if (likeCount.intValue() >= 1000) {
                int b = likeCount.intValue() / 1000;
                str = "" + b + "K+";
            } else {
                str = "" + likeCount;
            }
        }

        return str;
    }

    public String formatExtraCount() {
        String str = "";

        // Same thresholds as formatLikeCount but with a leading plus and no trailing one: 1500
        // gives "+1K", 42 gives "+42", and null, zero or negative give an empty string.
        if (extraCount != null && extraCount.intValue() > 0) {
            if (extraCount.intValue() >= 1000) {
                int b = extraCount.intValue() / 1000;
                str = "+" + b + "K";
            } else {
                str = "+" + extraCount;
            }
        }

        return str;
    }

    /**
     * 是否已置顶（flags & flagPinned）
     *
     * @return boolean
     */
    public boolean isPinned() {
        // A null flags counts as not pinned; any other value is tested for bit 0x2, so flags 6 is
        // pinned and also verified under isVerified.
        final int flagPinned = 0x2;
        return flags != null && (flags & flagPinned) != 0;
    }

    public boolean isVerified() {
        // Tests bit 0x4 the same way; flags 2 is pinned but not verified.
        final int flagVerified = 0x4;
        return flags != null && (flags & flagVerified) != 0;
    }

    /**
     * 作者 • 点赞标签 • 相对时间
     *
     * @return String
     */
    public String buildSummaryLine() {
        StringBuilder builder = new StringBuilder();
        // The like label gets its trailing bullet only when non-empty, so a post without likes
        // reads author • time rather than showing two bullets in a row.
        String likeLabel = buildLikeLabel();
        if (!android.text.TextUtils.isEmpty(likeLabel)) {
            likeLabel = likeLabel + " • ";
        }
        // viewCount is unboxed here, so it must be non-null, as create ensures.
        builder.append(author)
                .append(" • ")
                .append(likeLabel)
                .append(com.dorratec.utils.FormatUtils.formatSecondsAgo(viewCount.intValue()));

        return builder.toString();
    }

    public String buildLikeLabel() {
        // An empty formatted count (null, zero or negative likes) yields an empty label and skips
        // the resource lookup.
        String likeCount = formatLikeCount();
        String likeLabel = "";

        if (!android.text.TextUtils.isEmpty(likeCount)) {
            String str = null;
            int todayCaringMyCount = likeCountOrZero();

            // The comparison unboxes kind, so kind must be non-null whenever there are likes; each
            // kind selects one of two string resources by whether the like count exceeds 1.
            if (kind == kindPlain) {
                str = com.lorlerex.app.ResourceUtils.getString(todayCaringMyCount > 1 ? com.dorratec.R.string.pd : com.dorratec.R.string.pc);
            } else if (kind == kindRate) {
                str = com.lorlerex.app.ResourceUtils.getString(todayCaringMyCount > 1 ? com.dorratec.R.string.pb : com.dorratec.R.string.pa);
            }

            likeLabel = likeCount + str;
        }

        return likeLabel;
    }

    /**
     * 将 tagList（serializeTags 风格）解析回 Endpoint 列表
     *
     * @return java.util.List<com.lorlerex.network.proto.Endpoint>
     */
    public java.util.List<com.lorlerex.network.proto.Endpoint> parseTags() {
        java.util.List<com.lorlerex.network.proto.Endpoint> tags = null;

        if (!android.text.TextUtils.isEmpty(tagList)) {
            // Returns null, not an empty list, when tagList is null or empty. Each entry is split
            // into name, count, weight and priority in the order encodeTags writes them; an entry
            // with fewer than four parts or non-numeric numbers throws.
            String localTags[] = tagList.split(FIELD_SEPARATOR);
            tags = new java.util.ArrayList<com.lorlerex.network.proto.Endpoint>();

            for (String tagStr : localTags) {
                com.lorlerex.network.proto.Endpoint tag = new com.lorlerex.network.proto.Endpoint();
                String elems[] = tagStr.split(ENTRY_SEPARATOR);
                tag.setName(elems[0]);
                tag.setCount(Integer.valueOf(elems[1]).intValue());
                tag.setWeight(Integer.valueOf(elems[2]).intValue());
                tag.setPriority(Integer.valueOf(elems[3]).intValue());

                tags.add(tag);
            }
        }

        return tags;
    }

    /**
     * serializeTags
     *
     * @param tags List<com.lorlerex.network.proto.Endpoint>
     */
    public void encodeTags(java.util.List<com.lorlerex.network.proto.Endpoint> tags) {
        // A null or empty list leaves tagList unchanged, so tags cannot be cleared here. For tags
        // a(1,2,3) and b(4,5,6) the result is a, 1, 2, 3 joined by ENTRY_SEPARATOR, then
        // FIELD_SEPARATOR, then b, 4, 5, 6 joined the same way, with no separator after the last
        // tag.
        if (tags != null && !tags.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();

            int i = 0;
            int size = tags.size();
            for (; i < size; i++) {
                com.lorlerex.network.proto.Endpoint tag = tags.get(i);
                stringBuilder.append(tag.getName())
                        .append(ENTRY_SEPARATOR)
                        .append(tag.getCount())
                        .append(ENTRY_SEPARATOR)
                        .append(tag.getWeight())
                        .append(ENTRY_SEPARATOR)
                        .append(tag.getPriority());

                if (i < size - 1) {
                    stringBuilder.append(FIELD_SEPARATOR);
                }
            }

            tagList = stringBuilder.toString();
        }
    }

    /**
     * 按 summary 比较帖子是否相同
     *
     * @param object 比较对象
     * @return true相同，false不相同
     */
    @Override
    public boolean equals(Object object) {
        // Compares summary only, the record key set by create; both null counts as equal, and one
        // null as unequal.
        boolean result = false;

        if (object == null) {
            result = false;
        } else if (!(object instanceof FeedEntry)) {
            result = false;
        } else if (this == object) {
            result = true;
        } else {
            String summary1 = getSummary();
            String summary2 = ((FeedEntry) object).getSummary();

            if (summary1 == null && summary2 == null) {
                result = true;
            } else if (summary1 == null || summary2 == null) {
                result = false;
            } else {
                result = getSummary().equals(((FeedEntry) object).getSummary());
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hash of summary, or 0 when it is null, so it agrees with equals.
        String summary1 = getSummary();
        return summary1 == null ? 0 : summary1.hashCode();
    }

    /**
     * maxLikeCount
     *
     * @param request com.lorlerex.network.proto.Request2
     * @return int
     */
    public int maxLikeCount(com.lorlerex.network.proto.Request2 request) {
        // Keeps the larger of the local like count (null as 0) and request.getTimeout(): local 5
        // with 8 from the request gives 8, while local 12 with 8 keeps 12.
        int likeCount = likeCountOrZero();

        if (likeCount < request.getTimeout()) {
            likeCount = request.getTimeout();
        }

        return likeCount;
    }

    /**
     * 合并本地与服务端的标签，本地标签取较大的数量
     *
     * @param fsReqResult com.lorlerex.network.proto.Request2
     */
    public java.util.List<com.lorlerex.network.proto.Endpoint> mergeTags(com.lorlerex.network.proto.Request2 fsReqResult) {
        // When local tags exist they become the result, and server tags only raise their counts;
        // server tags with no local tag of the same priority are left out. With no local tags, the
        // server list is returned as is.
        java.util.List<com.lorlerex.network.proto.Endpoint> localTags = parseTags();
        java.util.List<com.lorlerex.network.proto.Endpoint> tags = fsReqResult.getEndpointsList();

        if (localTags != null) {
            for (com.lorlerex.network.proto.Endpoint localTag : localTags) {
                Iterator<com.lorlerex.network.proto.Endpoint> iterator = tags.iterator();
                while (iterator.hasNext()) {
                    com.lorlerex.network.proto.Endpoint tag = iterator.next();

                    // A server tag matches on equal priority and a higher count; the local count
                    // is raised to it and the scan stops at the first such tag. Example: local
                    // priority 1 count 3 against server priority 1 count 7 becomes 7, while server
                    // count 2 leaves 3 and the scan goes on.
                    if (localTag.getPriority() == tag.getPriority() && localTag.getCount() < tag.getCount()) {

                        localTag.setCount(tag.getCount());

                        break;
                    }
                }
            }

            tags = localTags;
        }

        return tags;
    }

    /**
     * updateFrom
     *
     * @param request com.lorlerex.network.proto.Request2
     */
    public void updateFrom(com.lorlerex.network.proto.Request2 request) {
        // A null request changes nothing. Like count, tags and contact info are updated in that
        // order; an empty merged tag list or a null info leaves the old tagList or contactInfo in
        // place, since the encoders skip such input.
        if (request != null) {
            setLikeCount(maxLikeCount(request));
            encodeTags(mergeTags(request));
            encodeContactInfo(request.getInfo());
        }
    }

    /**
     * 是否为公开（visibility == 1）；null 视为非公开
     *
     * @return boolean
     */
    public boolean isPublic() {
        // Only the value 1 counts as public.
        return visibility != null && visibility.intValue() == 1;
    }

    /**
     * 点赞数（null 视为 0）
     *
     * @return int
     */
    public int likeCountOrZero() {
        // Null-safe read used by buildLikeLabel and maxLikeCount.
        return likeCount == null ? 0 : likeCount.intValue();
    }

    /**
     * 额外计数（null 视为 0）
     *
     * @return int
     */
    public int extraCountOrZero() {
        return extraCount == null ? 0 : extraCount.intValue();
    }

    public com.lorlerex.network.proto.Notice2 parseContactInfo() {
        com.lorlerex.network.proto.Notice2 contactInfo = null;

        if (!android.text.TextUtils.isEmpty(this.contactInfo)) {
            // Splits on the separator encodeContactInfo writes, and reads id, title, body,
            // timestamp and level in that order. A title or body containing that separator shifts
            // the later parts; fewer than five parts or a non-numeric id, timestamp or level
            // throws. Null or empty contactInfo returns null.
            String elems[] = this.contactInfo.split("\003");

            contactInfo = new com.lorlerex.network.proto.Notice2();
            contactInfo.setId(Integer.valueOf(elems[0]).intValue());
            contactInfo.setTitle(elems[1]);
            contactInfo.setBody(elems[2]);
            contactInfo.setTimestamp(Long.valueOf(elems[3]).longValue());
            contactInfo.setLevel(Integer.valueOf(elems[4]).intValue());
        }

        return contactInfo;
    }

    /**
     * encodeContactInfo
     *
     * @param info com.lorlerex.network.proto.Notice2
     */
    public void encodeContactInfo(com.lorlerex.network.proto.Notice2 info) {
        // A null info leaves contactInfo unchanged; otherwise the five values are joined in the
        // order parseContactInfo reads them.
        if (info != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(info.getId())
                    .append("\003")
                    .append(info.getTitle())
                    .append("\003")
                    .append(info.getBody())
                    .append("\003")
                    .append(info.getTimestamp())
                    .append("\003")
                    .append(info.getLevel());

            this.contactInfo = builder.toString();
        }
    }
}
