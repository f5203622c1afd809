/*
 * Pairs an optional integer code with an optional value of type com.libs.b.a.a, each behind a
 * set-flag. a() writes code as field 1 and type as field 2 when flagged. h() totals the same
 * fields and caches the result for g(), and readFrom() restores them from tags 8 and 18.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Status2 extends f {
    private boolean codeSet;
    private int code;
    private boolean typeSet;
    private com.libs.b.a.a type;
    private int serializedSize;

    public Status2() {
        super();
        this.code = 0;
        // type starts at the constant com.libs.b.a.a.a, which getType() returns while hasType() is
        // false.
        this.type = com.libs.b.a.a.a;
        this.serializedSize = -1;
    }

    @Override
    public f b(final b input) {
        return this.readFrom(input);
    }

    public int getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.codeSet;
    }

    public Status2 setCode(final int code) {
        this.codeSet = true;
        this.code = code;
        return this;
    }

    public com.libs.b.a.a getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.typeSet;
    }

    public Status2 setType(final com.libs.b.a.a type) {
        // A null type is ignored, leaving the flag and the previous value as they were.
        if (type != null) {
            this.typeSet = true;
            this.type = type;
        }
        return this;
    }

    @Override
    public void a(final c output) {
        if (this.hasCode()) {
            output.b(1, this.getCode());
        }
        if (this.hasType()) {
            output.a(2, this.getType());
        }
    }

    @Override
    public int g() {
        if (this.serializedSize < 0) {
            this.h();
        }
        return this.serializedSize;
    }

    @Override
    public int h() {
        // Same order as a(): code first, then type, so with only code set the size is the field-1
        // term alone.
        int n = 0;
        if (this.hasCode()) {
            n += c.e(1, this.getCode());
        }
        if (this.hasType()) {
            n += c.b(2, this.getType());
        }
        this.serializedSize = n;
        return n;
    }

    public Status2 readFrom(final b input) {
        while (true) {
            final int tag = input.a();
            switch (tag) {
                default: {
                    // unrecognized tags go to the base class; stop when it declines
                    if (this.a(input, tag)) {
                        continue;
                    }
                }
                case 0: {
                    return this;
                }
                // 8 is field 1 with wire type 0 (1*8+0), and 18 is field 2 with wire type 2
                // (2*8+2).
                case 8: {
                    this.setCode(input.g());
                    continue;
                }
                case 18: {
                    this.setType(input.f());
                    continue;
                }
            }
        }
    }

    public static Status2 parseFrom(final byte[] data) {
        return (Status2)new Status2().b(data);
    }
}
