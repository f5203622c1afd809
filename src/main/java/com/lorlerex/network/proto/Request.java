/*
 * Carries five ints (kind, count, level, size, limit) and three nested messages (detail, owner,
 * settings) under fields 1 to 8, each with its own presence flag. a(c) writes only flagged fields
 * in field-number order, and h() sums the same fields into memoizedSize for g() to reuse.
 * mergeFrom reads tags from row and sends each one to the matching setter until it gets tag 0 or
 * the inherited a(row, tag) returns false. Message setters refuse null with NullPointerException;
 * int setters accept any value, including 0.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Request extends f {
    
    // optional kind = 1;
    private boolean hasKind;
    /**
     * Reads as 0 even when absent, so hasKind() is the only way to tell an explicit 0 from no
     * value. The same holds for every int field here.
     */
    private int kind = 0;
    public int getKind() {
        return kind;
    }
    public boolean hasKind() {
        return hasKind;
    }
    public Request setKind(int value) {
        hasKind = true;
        kind = value;
        return this;
    }
    
    // optional count = 2;
    private boolean hasCount;
    private int count = 0;
    public int getCount() {
        return count;
    }
    public boolean hasCount() {
        return hasCount;
    }
    public Request setCount(int value) {
        hasCount = true;
        count = value;
        return this;
    }
    
    // optional detail = 3;
    private boolean hasDetail;
    /**
     * Stays null until set or parsed. setDetail, setOwner and setSettings all throw on null, so a
     * set flag always comes with a value.
     */
    private SearchRequest detail = null;
    public boolean hasDetail() {
        return hasDetail;
    }
    public SearchRequest getDetail() {
        return detail;
    }
    public Request setDetail(SearchRequest value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasDetail = true;
        detail = value;
        return this;
    }
    
    // optional level = 4;
    private boolean hasLevel;
    private int level = 0;
    public int getLevel() {
        return level;
    }
    public boolean hasLevel() {
        return hasLevel;
    }
    public Request setLevel(int value) {
        hasLevel = true;
        level = value;
        return this;
    }
    
    // optional owner = 5;
    private boolean hasOwner;
    private Notice2 owner = null;
    public boolean hasOwner() {
        return hasOwner;
    }
    public Notice2 getOwner() {
        return owner;
    }
    public Request setOwner(Notice2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasOwner = true;
        owner = value;
        return this;
    }
    
    // optional size = 6;
    private boolean hasSize;
    /**
     * Shares its name with the local variable in h(). Inside h(), size means the running sum, and
     * this field is reached only through getSize().
     */
    private int size = 0;
    public int getSize() {
        return size;
    }
    public boolean hasSize() {
        return hasSize;
    }
    public Request setSize(int value) {
        hasSize = true;
        size = value;
        return this;
    }
    
    // optional limit = 7;
    private boolean hasLimit;
    private int limit = 0;
    public int getLimit() {
        return limit;
    }
    public boolean hasLimit() {
        return hasLimit;
    }
    public Request setLimit(int value) {
        hasLimit = true;
        limit = value;
        return this;
    }
    
    // optional settings = 8;
    private boolean hasSettings;
    private Notice3 settings = null;
    public boolean hasSettings() {
        return hasSettings;
    }
    public Notice3 getSettings() {
        return settings;
    }
    public Request setSettings(Notice3 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasSettings = true;
        settings = value;
        return this;
    }
    
    private int memoizedSize = -1;
    
    @Override
    public void a(c out) {
        // Ints are written with out.b and messages with out.a, in order 1 to 8. h() mirrors this
        // with c.e for ints and c.b for messages.
        if (hasKind()) {
            out.b( 1, getKind());
        }
        if (hasCount()) {
            out.b( 2, getCount());
        }
        if (hasDetail()) {
            out.a(3, getDetail());
        }
        if (hasLevel()) {
            out.b( 4, getLevel());
        }
        if (hasOwner()) {
            out.a(5, getOwner());
        }
        if (hasSize()) {
            out.b( 6, getSize());
        }
        if (hasLimit()) {
            out.b( 7, getLimit());
        }
        if (hasSettings()) {
            out.a(8, getSettings());
        }
    }
    
    @Override
    public int g() {
        // The first call computes the size through h(). Setters leave memoizedSize alone, so later
        // calls return the stored total until h() runs again.
        if (memoizedSize < 0) {
            h();
        }
        return memoizedSize;
    }
    
    @Override
    public int h() {
        // This local shadows the size field, which is why the loop reads the field through
        // getSize() and adds to the local.
        int size = 0;
        if (hasKind()) {
            size += c
                    .e(1, getKind());
        }
        if (hasCount()) {
            size += c
                    .e(2, getCount());
        }
        if (hasDetail()) {
            size += c
                    .b(3, getDetail());
        }
        if (hasLevel()) {
            size += c
                    .e(4, getLevel());
        }
        if (hasOwner()) {
            size += c
                    .b(5, getOwner());
        }
        if (hasSize()) {
            size += c
                    .e(6, getSize());
        }
        if (hasLimit()) {
            size += c
                    .e(7, getLimit());
        }
        if (hasSettings()) {
            size += c
                    .b(8, getSettings());
        }
        memoizedSize = size;
        return size;
    }
    
    @Override
    public f b(b row) {
        return mergeFrom(row);
    }
    
    public Request mergeFrom(b row) {
        // Each pass handles one tag. A field that appears twice keeps the later value, because
        // each case calls the setter again.
        while (true) {
            int tag = row.a();
            switch (tag) {
                case 0:
                    return this;
                // Unlisted tags go to the inherited a(row, tag). A false result ends the merge and
                // returns this with the fields read so far.
                default: {
                    if (!a(row, tag)) {
                        return this;
                    }
                    break;
                }
                // Tags 8, 16, 32, 48 and 56 are fields 1, 2, 4, 6 and 7 with wire type 0 (for
                // example 6 << 3 = 48). Tags 26, 42 and 66 are fields 3, 5 and 8 with wire type 2
                // (for example 8 << 3 | 2 = 66).
                case 8: {
                    setKind(row.g());
                    break;
                }
                case 16: {
                    setCount(row.g());
                    break;
                }
                // A new SearchRequest is built for each occurrence, so a second field 3 replaces
                // the first instead of merging into it.
                case 26: {
                    SearchRequest value = new SearchRequest();
                    row.a(value);
                    setDetail(value);
                    break;
                }
                case 32: {
                    setLevel(row.g());
                    break;
                }
                case 42: {
                    Notice2 value = new Notice2();
                    row.a(value);
                    setOwner(value);
                    break;
                }
                case 48: {
                    setSize(row.g());
                    break;
                }
                case 56: {
                    setLimit(row.g());
                    break;
                }
                case 66: {
                    Notice3 value = new Notice3();
                    row.a(value);
                    setSettings(value);
                    break;
                }
            }
        }
    }
    
    
}
