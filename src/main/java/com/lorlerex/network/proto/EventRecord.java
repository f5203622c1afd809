/*
 * Holds six optional fields: a nested Notice2 header, two values of type a (kind and mode), and
 * three ints (sequence, retries, bucket), each with its own has-flag. a(c) writes the flagged
 * fields in field order 1 to 6, h() sums their sizes into memoizedSize for g(), and mergeFrom
 * reads tags back until tag 0 or an unhandled tag. The ints use two encodings: sequence and
 * retries go through output.b, c.e and input.g(), while bucket goes through output.a, c.d and
 * input.d(). Each field's writer, size helper and reader must stay matched.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class EventRecord extends f {
    private int bucket;
    private boolean hasBucket;
    private boolean hasHeader;
    private boolean hasKind;
    private boolean hasMode;
    private boolean hasRetries;
    private boolean hasSequence;
    /**
     * Null until setHeader runs, so getHeader() returns null for an unset header, while the other
     * getters return 0 or a.a.
     */
    private Notice2 header;
    private a kind;
    private a mode;
    private int retries;
    private int sequence;
    // Cached serialized size; -1 until h() has computed it
    private int memoizedSize;

    public EventRecord() {
        this.header = null;
        this.kind = a.a;
        this.sequence = 0;
        this.mode = a.a;
        this.retries = 0;
        this.bucket = 0;
        this.memoizedSize = -1;
    }

    public boolean hasHeader() {
        return this.hasHeader;
    }

    public Notice2 getHeader() {
        return this.header;
    }

    /**
     * Unlike the other setters, which ignore null, a null header throws NullPointerException and
     * leaves hasHeader unchanged.
     */
    public EventRecord setHeader(Notice2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hasHeader = true;
        this.header = value;
        return this;
    }

    public a getKind() {
        return this.kind;
    }

    public boolean hasKind() {
        return this.hasKind;
    }

    public EventRecord setKind(a value) {
        if (value != null) {
            this.hasKind = true;
            this.kind = value;
        }
        return this;
    }

    public int getSequence() {
        return this.sequence;
    }

    public boolean hasSequence() {
        return this.hasSequence;
    }

    public EventRecord setSequence(int value) {
        this.hasSequence = true;
        this.sequence = value;
        return this;
    }

    public a getMode() {
        return this.mode;
    }

    public boolean hasMode() {
        return this.hasMode;
    }

    public EventRecord setMode(a value) {
        if (value != null) {
            this.hasMode = true;
            this.mode = value;
        }
        return this;
    }

    public int getRetries() {
        return this.retries;
    }

    public boolean hasRetries() {
        return this.hasRetries;
    }

    public EventRecord setRetries(int value) {
        this.hasRetries = true;
        this.retries = value;
        return this;
    }

    public int getBucket() {
        return this.bucket;
    }

    public boolean hasBucket() {
        return this.hasBucket;
    }

    public EventRecord setBucket(int value) {
        this.hasBucket = true;
        this.bucket = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasHeader()) {
            output.a(1, getHeader());
        }
        if (hasKind()) {
            output.a(2, getKind());
        }
        if (hasSequence()) {
            output.b(3, getSequence());
        }
        if (hasMode()) {
            output.a(4, getMode());
        }
        if (hasRetries()) {
            output.b(5, getRetries());
        }
        if (hasBucket()) {
            output.a(6, getBucket());
        }
    }

    /**
     * Only the first call computes the size; after that the stored value is returned until a
     * direct h() call recomputes and replaces it.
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
        int size = 0;
        if (hasHeader()) {
            size = 0 + c.b(1, getHeader());
        }
        if (hasKind()) {
            size += c.b(2, getKind());
        }
        if (hasSequence()) {
            size += c.e(3, getSequence());
        }
        if (hasMode()) {
            size += c.b(4, getMode());
        }
        if (hasRetries()) {
            size += c.e(5, getRetries());
        }
        if (hasBucket()) {
            size += c.d(6, getBucket());
        }
        this.memoizedSize = size;
        return size;
    }

    public EventRecord mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; each occurrence builds a new Notice2 and
                // replaces any earlier header instead of merging into it.
                case 10:
                    Notice2 header = new Notice2();
                    input.a(header);
                    setHeader(header);
                    break;
                case 18:
                    setKind(input.f());
                    break;
                // Tag 24 is 3 * 8 + 0, the sequence; a repeated sequence simply overwrites the
                // previous value, as the other scalar cases do.
                case 24:
                    setSequence(input.g());
                    break;
                case 34:
                    setMode(input.f());
                    break;
                case 40:
                    setRetries(input.g());
                    break;
                // Bucket is read with input.d() to match output.a(6, ...) in a(c), whereas
                // sequence and retries use input.g().
                case 48:
                    setBucket(input.d());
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
