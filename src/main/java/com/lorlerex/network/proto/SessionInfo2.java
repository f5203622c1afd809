/*
 * Holds nine optional fields, each with a has-flag: seven ints (code, offset, limit, total, count,
 * index, size) and two values of type a (type and mode). a(c) writes only the flagged fields in
 * field order 1 to 9, and h() adds up the same fields and caches the total for g(). mergeFrom
 * reads fields back by tag until tag 0 or a tag the inherited a(input, tag) rejects. Every int
 * uses output.b, c.e and input.g(), and both a fields use output.a, c.b and input.f(), so a new
 * field must follow one of these triples.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class SessionInfo2 extends f {
    private boolean hasCode;
    private boolean hasCount;
    private boolean hasIndex;
    private boolean hasLimit;
    private boolean hasMode;
    private boolean hasOffset;
    private boolean hasSize;
    private boolean hasTotal;
    private boolean hasType;
    private int code;
    private int count;
    private int index;
    private int limit;
    /**
     * Type and mode start as a.a and stay so until a non-null value is set or read.
     */
    private a mode;
    private int offset;
    private int size;
    private int total;
    private a type;
    // Cached serialized size; -1 until h() has computed it
    private int memoizedSize;

    public SessionInfo2() {
        this.code = 0;
        this.type = a.a;
        this.offset = 0;
        this.limit = 0;
        this.total = 0;
        this.count = 0;
        this.mode = a.a;
        this.index = 0;
        this.size = 0;
        this.memoizedSize = -1;
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.hasCode;
    }

    public SessionInfo2 setCode(int value) {
        this.hasCode = true;
        this.code = value;
        return this;
    }

    public a getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.hasType;
    }

    /**
     * Null is ignored, leaving the flag and the default a.a in place, so no shown method can clear
     * the type once it is set.
     */
    public SessionInfo2 setType(a value) {
        if (value != null) {
            this.hasType = true;
            this.type = value;
        }
        return this;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasOffset() {
        return this.hasOffset;
    }

    public SessionInfo2 setOffset(int value) {
        this.hasOffset = true;
        this.offset = value;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean hasLimit() {
        return this.hasLimit;
    }

    public SessionInfo2 setLimit(int value) {
        this.hasLimit = true;
        this.limit = value;
        return this;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean hasTotal() {
        return this.hasTotal;
    }

    public SessionInfo2 setTotal(int value) {
        this.hasTotal = true;
        this.total = value;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public SessionInfo2 setCount(int value) {
        this.hasCount = true;
        this.count = value;
        return this;
    }

    public a getMode() {
        return this.mode;
    }

    public boolean hasMode() {
        return this.hasMode;
    }

    public SessionInfo2 setMode(a value) {
        if (value != null) {
            this.hasMode = true;
            this.mode = value;
        }
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean hasIndex() {
        return this.hasIndex;
    }

    public SessionInfo2 setIndex(int value) {
        this.hasIndex = true;
        this.index = value;
        return this;
    }

    public int getSize() {
        return this.size;
    }

    public boolean hasSize() {
        return this.hasSize;
    }

    public SessionInfo2 setSize(int value) {
        this.hasSize = true;
        this.size = value;
        return this;
    }

    /**
     * Presence is decided by the has-flag alone: an offset explicitly set to 0 is still written as
     * field 3, while an untouched offset is omitted.
     */
    @Override
    public void a(c output) {
        if (hasCode()) {
            output.b(1, getCode());
        }
        if (hasType()) {
            output.a(2, getType());
        }
        if (hasOffset()) {
            output.b(3, getOffset());
        }
        if (hasLimit()) {
            output.b(4, getLimit());
        }
        if (hasTotal()) {
            output.b(5, getTotal());
        }
        if (hasCount()) {
            output.b(6, getCount());
        }
        if (hasMode()) {
            output.a(7, getMode());
        }
        if (hasIndex()) {
            output.b(8, getIndex());
        }
        if (hasSize()) {
            output.b(9, getSize());
        }
    }

    /**
     * Computes the size once, on first use; afterwards it returns the stored value until h() is
     * called again.
     */
    @Override
    public int g() {
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        // The local size is the running byte total; the message field of the same name is read
        // through getSize(), so the two do not clash.
        int size = 0;
        if (hasCode()) {
            size = 0 + c.e(1, getCode());
        }
        if (hasType()) {
            size += c.b(2, getType());
        }
        if (hasOffset()) {
            size += c.e(3, getOffset());
        }
        if (hasLimit()) {
            size += c.e(4, getLimit());
        }
        if (hasTotal()) {
            size += c.e(5, getTotal());
        }
        if (hasCount()) {
            size += c.e(6, getCount());
        }
        if (hasMode()) {
            size += c.b(7, getMode());
        }
        if (hasIndex()) {
            size += c.e(8, getIndex());
        }
        if (hasSize()) {
            // Field 9 takes its value from getSize(), the message field, not from the local total
            // being summed.
            size += c.e(9, getSize());
        }
        this.memoizedSize = size;
        return size;
    }

    public SessionInfo2 mergeFrom(b input) {
        while (true) {
            // Tags are field number times eight plus wire type: the ints use type 0 (8, 24, 32,
            // 40, 48, 64 and 72), while the two a fields use type 2, giving 18 for field 2 and 58
            // for field 7.
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setCode(input.g());
                    break;
                case 18:
                    setType(input.f());
                    break;
                case 24:
                    setOffset(input.g());
                    break;
                case 32:
                    setLimit(input.g());
                    break;
                case 40:
                    setTotal(input.g());
                    break;
                case 48:
                    setCount(input.g());
                    break;
                // Tag 58 is mode at field 7, read with input.f() like type; the tags on either
                // side, 48 and 64, are count and index.
                case 58:
                    setMode(input.f());
                    break;
                case 64:
                    setIndex(input.g());
                    break;
                // Tag 72 is 9 * 8, the size field and the last one handled; any higher tag falls
                // to the default branch.
                case 72:
                    setSize(input.g());
                    break;
                default:
                    // Unknown fields are skipped; stop when the base class cannot handle the tag
                    if (a(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
}
