/*
 * Carries ten optional scalar fields of a chat message header, each paired with a has-flag that
 * records whether it was set. Setters and mergeFrom raise the flags, a(c) writes only flagged
 * fields in ascending field order, h() sums the encoded size of the same flagged fields and stores
 * it, and g() returns that stored size. Writing and sizing use the same flags and field numbers,
 * so a field added to one must be added to both, and to mergeFrom under its tag.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Header of a chat message: ids, sender and receiver uins, type and times.
 *
 * Fields: 1 msgId (int64), 2 type, 3 fromId, 4 toId, 5 time (int32), 6 extra (string),
 * 7 version, 8 platform (int32), 9 seq (int64), 10 day (int32).
 */
public final class MessageHeader extends f {
    /**
     * The has-flag, not the value, decides whether a field is written; a field set to 0 is still
     * sent, while an unset field reads back its default of 0 or the empty string.
     */
    private boolean hasMsgId;
    private long msgId = 0L;

    private boolean hasType;
    private int type = 0;

    private boolean hasFromId;
    private int fromId = 0;

    private boolean hasToId;
    private int toId = 0;

    private boolean hasTime;
    private int time = 0;

    private boolean hasExtra;
    private String extra = "";

    private boolean hasVersion;
    private int version = 0;

    private boolean hasPlatform;
    private int platform = 0;

    private boolean hasSeq;
    private long seq = 0L;

    private boolean hasDay;
    private int day = 0;

    /**
     * Starts at -1 so the first g() triggers h(); no setter resets it, so after edits g() returns
     * the size from the last h() call.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public long getMsgId() {
        return msgId;
    }

    public boolean hasMsgId() {
        return hasMsgId;
    }

    public MessageHeader setMsgId(long value) {
        hasMsgId = true;
        this.msgId = value;
        return this;
    }

    public int getType() {
        return type;
    }

    public boolean hasType() {
        return hasType;
    }

    public MessageHeader setType(int value) {
        hasType = true;
        this.type = value;
        return this;
    }

    public int getFromId() {
        return fromId;
    }

    public boolean hasFromId() {
        return hasFromId;
    }

    public MessageHeader setFromId(int value) {
        hasFromId = true;
        this.fromId = value;
        return this;
    }

    public int getToId() {
        return toId;
    }

    public boolean hasToId() {
        return hasToId;
    }

    public MessageHeader setToId(int value) {
        hasToId = true;
        this.toId = value;
        return this;
    }

    public int getTime() {
        return time;
    }

    public boolean hasTime() {
        return hasTime;
    }

    public MessageHeader setTime(int value) {
        hasTime = true;
        this.time = value;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public boolean hasExtra() {
        return hasExtra;
    }

    /**
     * Null leaves extra and its flag unchanged instead of failing; the int and long setters take
     * primitives and so cannot receive null.
     */
    public MessageHeader setExtra(String value) {
        if (value != null) {
            hasExtra = true;
            this.extra = value;
        }
        return this;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasVersion() {
        return hasVersion;
    }

    public MessageHeader setVersion(int value) {
        hasVersion = true;
        this.version = value;
        return this;
    }

    public int getPlatform() {
        return platform;
    }

    public boolean hasPlatform() {
        return hasPlatform;
    }

    public MessageHeader setPlatform(int value) {
        hasPlatform = true;
        this.platform = value;
        return this;
    }

    public long getSeq() {
        return seq;
    }

    public boolean hasSeq() {
        return hasSeq;
    }

    public MessageHeader setSeq(long value) {
        hasSeq = true;
        this.seq = value;
        return this;
    }

    public int getDay() {
        return day;
    }

    public boolean hasDay() {
        return hasDay;
    }

    public MessageHeader setDay(int value) {
        hasDay = true;
        this.day = value;
        return this;
    }

    /**
     * Writes in field order 1 to 10; the two int64 fields go through output.a with a long,
     * matching c.b in h(), and the int32 fields through output.b, matching c.e.
     */
    @Override
    public void a(c output) {
        if (hasMsgId()) {
            output.a(1, getMsgId());
        }
        if (hasType()) {
            output.b(2, getType());
        }
        if (hasFromId()) {
            output.b(3, getFromId());
        }
        if (hasToId()) {
            output.b(4, getToId());
        }
        if (hasTime()) {
            output.b(5, getTime());
        }
        if (hasExtra()) {
            output.a(6, getExtra());
        }
        if (hasVersion()) {
            output.b(7, getVersion());
        }
        if (hasPlatform()) {
            output.b(8, getPlatform());
        }
        if (hasSeq()) {
            output.a(9, getSeq());
        }
        if (hasDay()) {
            output.b(10, getDay());
        }
    }

    /**
     * Returns the stored size without recomputing whenever cachedSize is 0 or more, including a
     * stored 0 for an empty header.
     */
    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    /**
     * Each flagged field adds the size the static c helpers report for its number and value; the
     * total is stored in cachedSize before it is returned, which is what g() later reads.
     */
    @Override
    public int h() {
        int size = 0;
        if (hasMsgId()) {
            size += c.b(1, getMsgId());
        }
        if (hasType()) {
            size += c.e(2, getType());
        }
        if (hasFromId()) {
            size += c.e(3, getFromId());
        }
        if (hasToId()) {
            size += c.e(4, getToId());
        }
        if (hasTime()) {
            size += c.e(5, getTime());
        }
        if (hasExtra()) {
            size += c.b(6, getExtra());
        }
        if (hasVersion()) {
            size += c.e(7, getVersion());
        }
        if (hasPlatform()) {
            size += c.e(8, getPlatform());
        }
        if (hasSeq()) {
            size += c.b(9, getSeq());
        }
        if (hasDay()) {
            size += c.e(10, getDay());
        }
        cachedSize = size;
        return size;
    }

    /**
     * Reads tags until input.a() yields 0; a field seen twice keeps the later value because each
     * case just calls the setter again.
     */
    public MessageHeader mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Each case value is the field number times 8 plus the wire type: 8 is field 1 as
                // a varint, 50 is field 6 (6 × 8 + 2) as length-delimited text, 72 is field 9 (9 ×
                // 8 + 0).
                case 8: {
                    setMsgId(input.c());
                    break;
                }
                case 16: {
                    setType(input.g());
                    break;
                }
                case 24: {
                    setFromId(input.g());
                    break;
                }
                case 32: {
                    setToId(input.g());
                    break;
                }
                case 40: {
                    setTime(input.g());
                    break;
                }
                case 50: {
                    setExtra(input.e());
                    break;
                }
                case 56: {
                    setVersion(input.g());
                    break;
                }
                case 64: {
                    setPlatform(input.g());
                    break;
                }
                case 72: {
                    setSeq(input.c());
                    break;
                }
                case 80: {
                    setDay(input.g());
                    break;
                }
                // Tags not listed go to the inherited a(input, tag); a false result ends the merge
                // early and returns the header as filled so far.
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
