/*
 * Holds four optional nested messages and an optional int status under fields 1 to 5, each with
 * its own presence flag, and moves them to and from the numbered-field format that the schema
 * comments describe. Setters turn the flag on, and both a(c) and h() look only at fields whose
 * flag is set, so an unset field is neither written nor counted, even when it holds a default. g()
 * returns the total that h() stored in memoizedSize and calls h() only while that cache is still
 * -1. mergeFrom keeps taking tags from input until it gets tag 0 or the inherited a(input, tag)
 * returns false.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Envelope2 extends f {
    
    // optional preamble = 1;
    private boolean hasPreamble;
    /**
     * Stays null until setPreamble or a parsed field 1 fills it, so check hasPreamble() before
     * using getPreamble().
     */
    private Notice3 preamble = null;
    public boolean hasPreamble() {
        return hasPreamble;
    }
    public Notice3 getPreamble() {
        return preamble;
    }
    public Envelope2 setPreamble(Notice3 value) {
        // Null is refused with NullPointerException, so a true hasPreamble() always comes with a
        // non-null value; the body, footer and trailer setters follow the same rule.
        if (value == null) {
            throw new NullPointerException();
        }
        hasPreamble = true;
        preamble = value;
        return this;
    }
    
    // optional body = 2;
    private boolean hasBody;
    private PageList body = null;
    public boolean hasBody() {
        return hasBody;
    }
    public PageList getBody() {
        return body;
    }
    public Envelope2 setBody(PageList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasBody = true;
        body = value;
        return this;
    }
    
    // optional footer = 3;
    private boolean hasFooter;
    private ListResponse2 footer = null;
    public boolean hasFooter() {
        return hasFooter;
    }
    public ListResponse2 getFooter() {
        return footer;
    }
    public Envelope2 setFooter(ListResponse2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasFooter = true;
        footer = value;
        return this;
    }
    
    // optional trailer = 4;
    private boolean hasTrailer;
    private Version trailer = null;
    public boolean hasTrailer() {
        return hasTrailer;
    }
    public Version getTrailer() {
        return trailer;
    }
    public Envelope2 setTrailer(Version value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasTrailer = true;
        trailer = value;
        return this;
    }
    
    // optional status = 5;
    private boolean hasStatus;
    /**
     * Zero is an ordinary value here: setStatus(0) still sets hasStatus, so that 0 is written and
     * counted.
     */
    private int status = 0;
    public int getStatus() {
        return status;
    }
    public boolean hasStatus() {
        return hasStatus;
    }
    public Envelope2 setStatus(int value) {
        hasStatus = true;
        status = value;
        return this;
    }
    
    @Override
    public void a(c output) {
        // Fields go out in field-number order, 1 through 5, and h() visits the same fields under
        // the same flags; a change to one method needs the matching change in the other.
        if (hasPreamble()) {
            output.a(1, getPreamble());
        }
        if (hasBody()) {
            output.a(2, getBody());
        }
        if (hasFooter()) {
            output.a(3, getFooter());
        }
        if (hasTrailer()) {
            output.a(4, getTrailer());
        }
        if (hasStatus()) {
            output.b(5, getStatus());
        }
    }
    
    @Override
    public int g() {
        // memoizedSize starts at -1, so the first call runs h(). The setters never reset it, so
        // later calls return that first total until h() runs again.
        if (memoizedSize < 0) {
            h();
        }
        return memoizedSize;
    }
    
    @Override
    public int h() {
        int size = 0;
        if (hasPreamble()) {
            size += c
                    .b(1, getPreamble());
        }
        if (hasBody()) {
            size += c
                    .b(2, getBody());
        }
        if (hasFooter()) {
            size += c
                    .b(3, getFooter());
        }
        if (hasTrailer()) {
            size += c
                    .b(4, getTrailer());
        }
        if (hasStatus()) {
            size += c
                    .e(5, getStatus());
        }
        memoizedSize = size;
        return size;
    }
    
    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
    
    public Envelope2 mergeFrom(b input) {
        // Each pass handles one tag. A field that appears twice ends up with the later value,
        // because every case builds a fresh object or reads a fresh int and passes it to the
        // setter.
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // The default label sits above the numbered cases, but Java still matches the
                // numbered cases first. Any other tag goes to the inherited a(input, tag), and a
                // false result stops the merge and returns this with the fields set so far.
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Under protobuf tag encoding, tag 10 is field 1 with wire type 2 (1 << 3 | 2).
                // Tags 18, 26 and 34 are fields 2 to 4 in the same way, and 40 is field 5 with
                // wire type 0 (5 << 3).
                case 10: {
                    Notice3 value = new Notice3();
                    input.a(value);
                    setPreamble(value);
                    break;
                }
                case 18: {
                    PageList value = new PageList();
                    input.a(value);
                    setBody(value);
                    break;
                }
                case 26: {
                    ListResponse2 value = new ListResponse2();
                    input.a(value);
                    setFooter(value);
                    break;
                }
                case 34: {
                    Version value = new Version();
                    input.a(value);
                    setTrailer(value);
                    break;
                }
                case 40: {
                    setStatus(input.g());
                    break;
                }
            }
        }
    }
    
    /**
     * -1 marks the size as not yet computed; h() overwrites it with its sum.
     */
    private int memoizedSize = -1;
    
}
