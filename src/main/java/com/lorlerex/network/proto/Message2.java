/*
 * Holds many optional fields under numbers 1 to 23, skipping 2 and 7: ints, longs, strings, nested
 * messages and three repeated message lists. Each singular field has its own presence flag.
 * Declaration order is not wire order: a(c) and h() both walk the fields by number, so target (16)
 * and timestamp (18) are handled after count (15) even though they are declared near the top.
 * mergeFrom maps each tag back to its setter or adder, so singular fields keep the last value seen
 * and repeated lists append. parseFrom runs the inherited b(byte[]) on a fresh instance and casts
 * the result.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Message2 extends f {
    
    // optional header = 1;
    private boolean hasHeader;
    /**
     * The nested-message fields (header, target, location, extra) start null. Their setters throw
     * on null, so a set flag always comes with a non-null value.
     */
    private Account header = null;
    public boolean hasHeader() {
        return hasHeader;
    }
    public Account getHeader() {
        return header;
    }
    public Message2 setHeader(Account value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasHeader = true;
        header = value;
        return this;
    }
    
    // optional target = 16;
    private boolean hasTarget;
    private Notice2 target = null;
    public boolean hasTarget() {
        return hasTarget;
    }
    public Notice2 getTarget() {
        return target;
    }
    public Message2 setTarget(Notice2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasTarget = true;
        target = value;
        return this;
    }
    
    // optional label = 3;
    private boolean hasLabel;
    /**
     * String fields default to the empty string. Their setters drop null without throwing and
     * leave both the flag and the old text unchanged, so setLabel(null) on a fresh object keeps
     * hasLabel() false.
     */
    private String label = "";
    public String getLabel() {
        return label;
    }
    public boolean hasLabel() {
        return hasLabel;
    }
    public Message2 setLabel(String value) {
        if (value != null) {
            hasLabel = true;
            label = value;
        }
        return this;
    }
    
    // optional description = 4;
    private boolean hasDescription;
    private String description = "";
    public String getDescription() {
        return description;
    }
    public boolean hasDescription() {
        return hasDescription;
    }
    public Message2 setDescription(String value) {
        if (value != null) {
            hasDescription = true;
            description = value;
        }
        return this;
    }
    
    // optional priority = 5;
    private boolean hasPriority;
    private int priority = 0;
    public int getPriority() {
        return priority;
    }
    public boolean hasPriority() {
        return hasPriority;
    }
    public Message2 setPriority(int value) {
        hasPriority = true;
        priority = value;
        return this;
    }
    
    // optional timestamp = 18;
    private boolean hasTimestamp;
    /**
     * The long fields, timestamp and duration, are written with output.a, sized with c.b and read
     * with input.c(). Most int fields use output.b, c.e and input.g() instead.
     */
    private long timestamp = 0L;
    public long getTimestamp() {
        return timestamp;
    }
    public boolean hasTimestamp() {
        return hasTimestamp;
    }
    public Message2 setTimestamp(long value) {
        hasTimestamp = true;
        timestamp = value;
        return this;
    }
    
    // optional location = 6;
    private boolean hasLocation;
    private Details location = null;
    public boolean hasLocation() {
        return hasLocation;
    }
    public Details getLocation() {
        return location;
    }
    public Message2 setLocation(Details value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasLocation = true;
        location = value;
        return this;
    }
    
    // optional flags = 8;
    private boolean hasFlags;
    private int flags = 0;
    public int getFlags() {
        return flags;
    }
    public boolean hasFlags() {
        return hasFlags;
    }
    public Message2 setFlags(int value) {
        hasFlags = true;
        flags = value;
        return this;
    }
    
    // optional text = 9;
    private boolean hasText;
    private String text = "";
    public String getText() {
        return text;
    }
    public boolean hasText() {
        return hasText;
    }
    public Message2 setText(String value) {
        if (value != null) {
            hasText = true;
            text = value;
        }
        return this;
    }
    
    // optional revision = 10;
    private boolean hasRevision;
    private int revision = 0;
    public int getRevision() {
        return revision;
    }
    public boolean hasRevision() {
        return hasRevision;
    }
    public Message2 setRevision(int value) {
        hasRevision = true;
        revision = value;
        return this;
    }
    
    // repeated entries = 12;
    private List<Record> entries = Collections.emptyList();
    /**
     * Returns the live list. Before the first addEntries, or after clearEntries, this is the
     * immutable shared empty list, so adding through the returned list throws
     * UnsupportedOperationException.
     */
    public List<Record> getEntriesList() {
        return entries;
    }
    public Record getEntry(int index) {
        return entries.get(index);
    }
    public Message2 addEntries(Record value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Any empty list, whether the initial one or a cleared one, is replaced by a new ArrayList
        // before the add. Records and attachments use the same guard.
        if (entries.isEmpty()) {
            entries = new ArrayList<Record>();
        }
        entries.add(value);
        return this;
    }
    /**
     * Clearing swaps in the shared empty list and does not empty the old one, so a list that a
     * caller got earlier from getEntriesList() keeps its elements.
     */
    public Message2 clearEntries() {
        entries = Collections.emptyList();
        return this;
    }
    
    // optional duration = 13;
    private boolean hasDuration;
    private long duration = 0L;
    public long getDuration() {
        return duration;
    }
    public boolean hasDuration() {
        return hasDuration;
    }
    public Message2 setDuration(long value) {
        hasDuration = true;
        duration = value;
        return this;
    }
    
    // repeated records = 11;
    private List<Profile2> records = Collections.emptyList();
    public List<Profile2> getRecordsList() {
        return records;
    }
    public int getRecordsCount() {
        return records.size();
    }
    public Profile2 getRecord(int index) {
        return records.get(index);
    }
    public Message2 addRecords(Profile2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (records.isEmpty()) {
            records = new ArrayList<Profile2>();
        }
        records.add(value);
        return this;
    }
    public Message2 clearRecords() {
        records = Collections.emptyList();
        return this;
    }
    
    // repeated attachments = 14;
    private List<SyncRequest> attachments = Collections.emptyList();
    public List<SyncRequest> getAttachmentsList() {
        return attachments;
    }
    public Message2 addAttachments(SyncRequest value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (attachments.isEmpty()) {
            attachments = new ArrayList<SyncRequest>();
        }
        attachments.add(value);
        return this;
    }
    public Message2 clearAttachments() {
        attachments = Collections.emptyList();
        return this;
    }
    
    // optional count = 15;
    private boolean hasCount;
    private int count = 0;
    public int getCount() {
        return count;
    }
    public boolean hasCount() {
        return hasCount;
    }
    public Message2 setCount(int value) {
        hasCount = true;
        count = value;
        return this;
    }
    
    // optional step = 17;
    private boolean hasStep;
    private int step = 0;
    public int getStep() {
        return step;
    }
    public boolean hasStep() {
        return hasStep;
    }
    public Message2 setStep(int value) {
        hasStep = true;
        step = value;
        return this;
    }
    
    // optional version = 19;
    private boolean hasVersion;
    /**
     * Only version defaults to 1. getVersion() returns 1 when nothing was set or read, yet a(c)
     * and h() still skip the field unless hasVersion() is true.
     */
    private int version = 1;
    public int getVersion() {
        return version;
    }
    public boolean hasVersion() {
        return hasVersion;
    }
    public Message2 setVersion(int value) {
        hasVersion = true;
        version = value;
        return this;
    }
    
    // optional rank = 20;
    private boolean hasRank;
    private int rank = 0;
    public int getRank() {
        return rank;
    }
    public boolean hasRank() {
        return hasRank;
    }
    public Message2 setRank(int value) {
        hasRank = true;
        rank = value;
        return this;
    }
    
    // optional score = 21;
    private boolean hasScore;
    private int score = 0;
    public int getScore() {
        return score;
    }
    public boolean hasScore() {
        return hasScore;
    }
    public Message2 setScore(int value) {
        hasScore = true;
        score = value;
        return this;
    }
    
    // optional extra = 22;
    private boolean hasExtra;
    private PageInfo extra = null;
    public boolean hasExtra() {
        return hasExtra;
    }
    public PageInfo getExtra() {
        return extra;
    }
    public Message2 setExtra(PageInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasExtra = true;
        extra = value;
        return this;
    }
    
    // optional level = 23;
    private boolean hasLevel;
    /**
     * level is written with output.a, sized with c.d and read with input.d(), which differs from
     * the other int fields. If its handling changes, all three calls must stay matched.
     */
    private int level = 0;
    public int getLevel() {
        return level;
    }
    public boolean hasLevel() {
        return hasLevel;
    }
    public Message2 setLevel(int value) {
        hasLevel = true;
        level = value;
        return this;
    }
    
    /**
     * -1 means no size has been computed yet; g() checks this to decide whether to run h().
     */
    private int memoizedSize = -1;
    
    @Override
    public void a(c output) {
        // Fields are written in numeric order, not declaration order. h() follows the same
        // sequence and the same flags.
        if (hasHeader()) {
            output.a(1, getHeader());
        }
        if (hasLabel()) {
            output.a(3, getLabel());
        }
        if (hasDescription()) {
            output.a(4, getDescription());
        }
        if (hasPriority()) {
            output.b(5, getPriority());
        }
        if (hasLocation()) {
            output.a(6, getLocation());
        }
        if (hasFlags()) {
            output.b(8, getFlags());
        }
        if (hasText()) {
            output.a(9, getText());
        }
        if (hasRevision()) {
            output.b(10, getRevision());
        }
        // Repeated fields have no presence flag. Each element is written under the same field
        // number, and an empty list writes nothing. Records (11) go out before entries (12), even
        // though entries are declared first.
        for (Profile2 element : getRecordsList()) {
            output.a(11, element);
        }
        for (Record element : getEntriesList()) {
            output.a(12, element);
        }
        if (hasDuration()) {
            output.a(13, getDuration());
        }
        for (SyncRequest element : getAttachmentsList()) {
            output.a(14, element);
        }
        if (hasCount()) {
            output.b(15, getCount());
        }
        if (hasTarget()) {
            output.a(16, getTarget());
        }
        if (hasStep()) {
            output.b(17, getStep());
        }
        if (hasTimestamp()) {
            output.a(18, getTimestamp());
        }
        if (hasVersion()) {
            output.b(19, getVersion());
        }
        if (hasRank()) {
            output.b(20, getRank());
        }
        if (hasScore()) {
            output.b(21, getScore());
        }
        if (hasExtra()) {
            output.a(22, getExtra());
        }
        if (hasLevel()) {
            output.a(23, getLevel());
        }
    }
    
    @Override
    public int g() {
        // The first call fills the cache through h(). Setters and adders never reset memoizedSize,
        // so later calls return that total until h() runs again.
        if (memoizedSize < 0) {
            h();
        }
        return memoizedSize;
    }
    
    @Override
    public int h() {
        // The sum covers exactly the fields that a(c) writes, and each field uses the c size call
        // that matches its write. A field added to one method needs its twin in the other.
        int size = 0;
        if (hasHeader()) {
            size += c
                    .b(1, getHeader());
        }
        if (hasLabel()) {
            size += c
                    .b(3, getLabel());
        }
        if (hasDescription()) {
            size += c
                    .b(4, getDescription());
        }
        if (hasPriority()) {
            size += c
                    .e(5, getPriority());
        }
        if (hasLocation()) {
            size += c
                    .b(6, getLocation());
        }
        if (hasFlags()) {
            size += c
                    .e(8, getFlags());
        }
        if (hasText()) {
            size += c
                    .b(9, getText());
        }
        if (hasRevision()) {
            size += c
                    .e(10, getRevision());
        }
        for (Profile2 element : getRecordsList()) {
            size += c
                    .b(11, element);
        }
        for (Record element : getEntriesList()) {
            size += c
                    .b(12, element);
        }
        if (hasDuration()) {
            size += c
                    .b(13, getDuration());
        }
        for (SyncRequest element : getAttachmentsList()) {
            size += c
                    .b(14, element);
        }
        if (hasCount()) {
            size += c
                    .e(15, getCount());
        }
        if (hasTarget()) {
            size += c
                    .b(16, getTarget());
        }
        if (hasStep()) {
            size += c
                    .e(17, getStep());
        }
        if (hasTimestamp()) {
            size += c
                    .b(18, getTimestamp());
        }
        if (hasVersion()) {
            size += c
                    .e(19, getVersion());
        }
        if (hasRank()) {
            size += c
                    .e(20, getRank());
        }
        if (hasScore()) {
            size += c
                    .e(21, getScore());
        }
        if (hasExtra()) {
            size += c
                    .b(22, getExtra());
        }
        if (hasLevel()) {
            size += c
                    .d(23, getLevel());
        }
        memoizedSize = size;
        return size;
    }
    
    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
    
    public Message2 mergeFrom(b input) {
        // Each pass handles one tag. A second occurrence of a singular field replaces the first,
        // and every occurrence of a repeated field appends.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tags not listed below go to the inherited a(input, tag). A false result stops
                // the merge and returns this with the fields read so far.
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The higher cases work the same
                // way: 130 is field 16 (16 << 3 | 2) and 184 is field 23 (23 << 3).
                case 10: {
                    Account value = new Account();
                    input.a(value);
                    setHeader(value);
                    break;
                }
                // String fields take their value from input.e(). A repeated tag overwrites the
                // earlier string, and a null result leaves the field untouched, as the setter
                // requires.
                case 26: {
                    setLabel(input.e());
                    break;
                }
                case 34: {
                    setDescription(input.e());
                    break;
                }
                case 40: {
                    setPriority(input.g());
                    break;
                }
                case 50: {
                    Details value = new Details();
                    input.a(value);
                    setLocation(value);
                    break;
                }
                case 64: {
                    setFlags(input.g());
                    break;
                }
                case 74: {
                    setText(input.e());
                    break;
                }
                case 80: {
                    setRevision(input.g());
                    break;
                }
                // Each tag 90 appends a new Profile2, so records keep their wire order. The same
                // holds for entries (98) and attachments (114).
                case 90: {
                    Profile2 value = new Profile2();
                    input.a(value);
                    addRecords(value);
                    break;
                }
                case 98: {
                    Record value = new Record();
                    input.a(value);
                    addEntries(value);
                    break;
                }
                // Tag 104 is field 13 with wire type 0 (13 << 3). Both duration and timestamp (144
                // = 18 << 3) read through input.c().
                case 104: {
                    setDuration(input.c());
                    break;
                }
                case 114: {
                    SyncRequest value = new SyncRequest();
                    input.a(value);
                    addAttachments(value);
                    break;
                }
                case 120: {
                    setCount(input.g());
                    break;
                }
                case 130: {
                    Notice2 value = new Notice2();
                    input.a(value);
                    setTarget(value);
                    break;
                }
                case 136: {
                    setStep(input.g());
                    break;
                }
                case 144: {
                    setTimestamp(input.c());
                    break;
                }
                // Reading field 19 sets hasVersion(), so a parsed version is written back out even
                // when it equals the default 1.
                case 152: {
                    setVersion(input.g());
                    break;
                }
                case 160: {
                    setRank(input.g());
                    break;
                }
                case 168: {
                    setScore(input.g());
                    break;
                }
                case 178: {
                    PageInfo value = new PageInfo();
                    input.a(value);
                    setExtra(value);
                    break;
                }
                // Field 23 is read with input.d(), the call that matches c.d in h(), not input.g()
                // as for the other ints.
                case 184: {
                    setLevel(input.d());
                    break;
                }
            }
        }
    }
    
    
    /**
     * Starting from a new instance keeps earlier fields from mixing in. The cast throws
     * ClassCastException if b(byte[]) returns anything other than a Message2.
     */
    public static Message2 parseFrom(byte[] data) {
        return (Message2) new Message2().b(data);
    }
}
