package com.dorratec.db.generated;

/**
 * Row of table DORRATEC_GROUP: one chat with a user. name holds the user's uin and title the
 * chat id the messages are filed under; avatar holds the last message text, updatedAt its time,
 * rank the unread count, level 1 a new match and noteText the unsent draft. status is the chat
 * state: 0 or null new, 1 temporary chat, 2 matched, 3 ended, 4 locked until the user is VIP,
 * 6 the entry that stands for all temporary chats. counters holds comma-separated counts; count
 * 1 is the messages sent in a temporary chat.
 */
public class ReadingStateRecord {

    private Long id;
    private String name;
    private String title;
    private Long updatedAt;
    private Integer level;
    private String avatar;
    private Integer status;
    private Integer rank;
    private Long expiresAt;
    private String counters;
    private String noteText;
    private Integer score;
    private Integer count;
    private Integer mode;
    private String hint;
    private byte[] icon;
    private byte[] snapshot;

    public ReadingStateRecord() {
    }

    public ReadingStateRecord(Long id, String name, String title, Long updatedAt, Integer level, String avatar, Integer status, Integer rank, Long expiresAt, String counters, String noteText, Integer score, Integer count, Integer mode, String hint, byte[] icon, byte[] snapshot) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.updatedAt = updatedAt;
        this.level = level;
        this.avatar = avatar;
        this.status = status;
        this.rank = rank;
        this.expiresAt = expiresAt;
        this.counters = counters;
        this.noteText = noteText;
        this.score = score;
        this.count = count;
        this.mode = mode;
        this.hint = hint;
        this.icon = icon;
        this.snapshot = snapshot;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getCounters() {
        return counters;
    }

    public void setCounters(String counters) {
        this.counters = counters;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public byte[] getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(byte[] snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * A null status matches no value.
     */
    private boolean hasStatus(int value) {
        return status != null && status.intValue() == value;
    }

    /**
     * A chat nothing has happened in yet.
     */
    public boolean isIdle() {
        // A null status counts as idle, the same as 0.
        return status == null || status.intValue() == 0;
    }

    /**
     * A temporary chat: the user may send a limited number of messages (counter 1).
     */
    public boolean isDone() {
        return hasStatus(1);
    }

    /**
     * A chat with a new match.
     */
    public boolean isActive() {
        // Only level 1 counts; null or any other level is not active.
        return level != null && level.intValue() == 1;
    }

    /**
     * False for a chat locked until the user is VIP; its messages are not shown.
     */
    public boolean needsPrompt() {
        // Also true when status is null.
        return !hasStatus(4);
    }

    /**
     * The notice at the top of a chat is shown for matches and temporary chats only.
     */
    public boolean isNoticeHidden() {
        // Hidden when the chat is neither a new match nor a temporary chat.
        return !isActive() && !isDone();
    }

    /**
     * The count at the given index of counters; 0 when it was never set.
     */
    public int getCounter(int index) {
        // Null or empty counters read as 0 at every index.
        if (counters == null || counters.length() == 0) {
            return 0;
        }
        // Every entry read must parse as an int, or parseInt throws NumberFormatException; index
        // must not be negative. Example: "3,0,2" gives 2 at index 2 and 0 at index 5.
        String[] values = counters.split(",");
        return index < values.length ? Integer.parseInt(values[index]) : 0;
    }

    /**
     * Sets the count at the given index, padding the counts before it with 0.
     */
    public void setCounter(int index, int value) {
        // index must not be negative. Example: counters "3" and setCounter(2, 5) give "3,0,5";
        // entries other than index are copied unchanged.
        String[] old = counters == null || counters.length() == 0 ? new String[0] : counters.split(",");
        StringBuilder builder = new StringBuilder();
        // Runs to the longer of the old list and index + 1, so the list never shrinks.
        for (int i = 0; i < Math.max(old.length, index + 1); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(i == index ? String.valueOf(value) : (i < old.length ? old[i] : "0"));
        }
        counters = builder.toString();
    }

    /**
     * True when every count is 0.
     */
    public boolean isCountersCleared() {
        // Null or empty counters count as cleared; a non-numeric entry throws
        // NumberFormatException.
        if (counters != null && counters.length() > 0) {
            for (String value : counters.split(",")) {
                if (Integer.parseInt(value) != 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
