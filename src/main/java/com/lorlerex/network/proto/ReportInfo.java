/*
 * Holds three int32 fields, a string and a bytes field, numbered 1 to 5, each guarded by a
 * has-flag. Setters and mergeFrom raise the flags, a(c) writes the flagged fields in number order,
 * h() sums their encoded sizes into cachedSize, and g() returns that stored sum. The bytes field
 * is carried as an opaque value; nothing in this class parses it.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * A report of a user or a block (type 4).
 *
 * Fields: 1 type, 2 targetId, 3 reason (int32), 4 description (string), 5 content (bytes, a
 * serialized ReportContent).
 */
public final class ReportInfo extends f {
    /**
     * A type of 0 set through setType is still written, because the flag, not the value, controls
     * output.
     */
    private boolean hasType;
    private int type = 0;

    private boolean hasTargetId;
    private int targetId = 0;

    private boolean hasReason;
    private int reason = 0;

    private boolean hasDescription;
    private String description = "";

    /**
     * Defaults to the static com.libs.b.a.a.a; hasContent, not a comparison with that default,
     * tells whether content was set.
     */
    private boolean hasContent;
    private com.libs.b.a.a content = com.libs.b.a.a.a;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public int getType() {
        return type;
    }

    public boolean hasType() {
        return hasType;
    }

    public ReportInfo setType(int value) {
        hasType = true;
        this.type = value;
        return this;
    }

    public int getTargetId() {
        return targetId;
    }

    public boolean hasTargetId() {
        return hasTargetId;
    }

    public ReportInfo setTargetId(int value) {
        hasTargetId = true;
        this.targetId = value;
        return this;
    }

    public int getReason() {
        return reason;
    }

    public boolean hasReason() {
        return hasReason;
    }

    public ReportInfo setReason(int value) {
        hasReason = true;
        this.reason = value;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    /**
     * Null leaves description and its flag unchanged; setContent follows the same rule for bytes.
     */
    public ReportInfo setDescription(String value) {
        if (value != null) {
            hasDescription = true;
            this.description = value;
        }
        return this;
    }

    public com.libs.b.a.a getContent() {
        return content;
    }

    public boolean hasContent() {
        return hasContent;
    }

    public ReportInfo setContent(com.libs.b.a.a value) {
        if (value != null) {
            hasContent = true;
            this.content = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasType()) {
            output.b(1, getType());
        }
        if (hasTargetId()) {
            output.b(2, getTargetId());
        }
        if (hasReason()) {
            output.b(3, getReason());
        }
        if (hasDescription()) {
            output.a(4, getDescription());
        }
        if (hasContent()) {
            output.a(5, getContent());
        }
    }

    /**
     * Returns the stored size once h() has run, even if fields changed since; it computes only
     * while cachedSize is -1.
     */
    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    /**
     * Sizes exactly the fields a(c) writes, the ints through c.e and the string and bytes through
     * c.b, and stores the total for g().
     */
    @Override
    public int h() {
        int size = 0;
        if (hasType()) {
            size += c.e(1, getType());
        }
        if (hasTargetId()) {
            size += c.e(2, getTargetId());
        }
        if (hasReason()) {
            size += c.e(3, getReason());
        }
        if (hasDescription()) {
            size += c.b(4, getDescription());
        }
        if (hasContent()) {
            size += c.b(5, getContent());
        }
        cachedSize = size;
        return size;
    }

    public ReportInfo mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // 8, 16 and 24 are fields 1 to 3 as varints (n × 8 + 0); 34 and 42 are fields 4
                // and 5, length-delimited (4 × 8 + 2, 5 × 8 + 2).
                case 8: {
                    setType(input.g());
                    break;
                }
                case 16: {
                    setTargetId(input.g());
                    break;
                }
                case 24: {
                    setReason(input.g());
                    break;
                }
                case 34: {
                    setDescription(input.e());
                    break;
                }
                case 42: {
                    setContent(input.f());
                    break;
                }
                // An unlisted tag goes to the inherited a(input, tag), and a false result stops
                // the loop with the fields read so far kept.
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
