/*
 * Holds two optional strings and one optional int32, keyed as fields 1, 2 and 3: setters or
 * mergeFrom set the has-flags, a(c) writes the flagged fields, h() sizes them and g() reuses the
 * stored size.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Purchase with coins (command 82).
 *
 * Fields: 1 code, 2 name (string), 3 mode (int32).
 */
public final class PairInfo extends f {
    private boolean hasCode;
    private String code = "";

    private boolean hasName;
    private String name = "";

    private boolean hasMode;
    private int mode = 0;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public String getCode() {
        return code;
    }

    public boolean hasCode() {
        return hasCode;
    }

    /**
     * A null code is dropped, so hasCode stays false if it was never set; setName follows the same
     * rule.
     */
    public PairInfo setCode(String value) {
        if (value != null) {
            hasCode = true;
            this.code = value;
        }
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return hasName;
    }

    public PairInfo setName(String value) {
        if (value != null) {
            hasName = true;
            this.name = value;
        }
        return this;
    }

    public int getMode() {
        return mode;
    }

    public boolean hasMode() {
        return hasMode;
    }

    /**
     * Sets hasMode even for 0, so an explicit 0 is serialized while an unset mode is not.
     */
    public PairInfo setMode(int value) {
        hasMode = true;
        this.mode = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasCode()) {
            output.a(1, getCode());
        }
        if (hasName()) {
            output.a(2, getName());
        }
        if (hasMode()) {
            output.b(3, getMode());
        }
    }

    /**
     * The size is computed once and then reused until h() is called again; setters leave
     * cachedSize alone.
     */
    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasCode()) {
            size += c.b(1, getCode());
        }
        if (hasName()) {
            size += c.b(2, getName());
        }
        if (hasMode()) {
            size += c.e(3, getMode());
        }
        cachedSize = size;
        return size;
    }

    public PairInfo mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // 10 and 18 are fields 1 and 2 with wire type 2 (length-delimited strings); 24 is
                // field 3 with wire type 0 (3 × 8 + 0), the varint form of mode.
                case 10: {
                    setCode(input.e());
                    break;
                }
                case 18: {
                    setName(input.e());
                    break;
                }
                case 24: {
                    setMode(input.g());
                    break;
                }
                // A false result from the inherited a(input, tag) stops reading and returns what
                // was merged so far.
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
