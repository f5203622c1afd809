/*
 * Holds an optional string name as field 1 and two optional ints, count and level, as fields 2 and
 * 3, each with a has flag. mergeFrom fills these fields from tags 10, 16 and 24, and a(c) writes
 * only the fields whose flags are set. h() sums their amounts and caches the total, which g()
 * returns.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class StatusInfo2 extends f {
    private boolean hasName;
    /**
     * The empty-string default means getName never returns null, even when hasName is false.
     */
    private String name = "";
    private boolean hasCount;
    private int count = 0;
    private boolean hasLevel;
    private int level = 0;
    private int memoizedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.hasName;
    }

    /**
     * A null value is ignored, so hasName and name stay unchanged. An empty string still sets
     * hasName, and a(c) then writes it.
     */
    public StatusInfo2 setName(String value) {
        if (value != null) {
            this.hasName = true;
            this.name = value;
        }
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public StatusInfo2 setCount(int value) {
        this.hasCount = true;
        this.count = value;
        return this;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean hasLevel() {
        return this.hasLevel;
    }

    public StatusInfo2 setLevel(int value) {
        this.hasLevel = true;
        this.level = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasName()) {
            output.a(1, getName());
        }
        if (hasCount()) {
            output.b(2, getCount());
        }
        if (hasLevel()) {
            output.b(3, getLevel());
        }
    }

    @Override
    public int g() {
        // A negative value means h() has not run. Later setter calls do not clear the cached
        // total.
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasName()) {
            // Because size is still 0 here, this is the same as +=.
            size = 0 + c.b(1, getName());
        }
        if (hasCount()) {
            size += c.e(2, getCount());
        }
        if (hasLevel()) {
            size += c.e(3, getLevel());
        }
        this.memoizedSize = size;
        return size;
    }

    public StatusInfo2 mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // The case values follow field number times eight plus wire kind: name is 1*8+2 = 10,
            // count is 2*8+0 = 16, and level is 3*8+0 = 24.
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // The string from input.e() goes through setName, so a null result leaves the
                    // name unset. A repeated tag 10 overwrites the earlier name.
                    setName(input.e());
                    continue;
                case 16:
                    setCount(input.g());
                    continue;
                case 24:
                    setLevel(input.g());
                    continue;
                default:
                    // Unmatched tags go to the inherited a(input, tag). A false result ends the
                    // read the same way a zero tag does.
                    if (!a(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }
}
