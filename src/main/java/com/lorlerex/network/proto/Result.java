/*
 * Pairs an optional int code (field 1) with an optional mode of type a (field 2), each with a
 * presence flag. a(c) and h() handle only flagged fields, and g() reuses the size that h() stored.
 * mergeFrom maps tag 8 to setCode and tag 18 to setMode until it gets tag 0 or the inherited
 * a(input, tag) returns false.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.a;
import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public final class Result extends f {
    
    // optional code = 1;
    private boolean hasCode;
    private int code = 0;
    public int getCode() {
        return code;
    }
    public boolean hasCode() {
        return hasCode;
    }
    public Result setCode(int value) {
        hasCode = true;
        code = value;
        return this;
    }
    
    // optional mode = 2;
    private boolean hasMode;
    /**
     * mode starts as a.a, and getMode() returns that value even while hasMode() is false.
     */
    private a mode = a.a;
    public a getMode() {
        return mode;
    }
    public boolean hasMode() {
        return hasMode;
    }
    public Result setMode(a value) {
        // Unlike the nested-message setters elsewhere, this one ignores null: the flag and the
        // previous mode stay as they were.
        if (value != null) {
            hasMode = true;
            mode = value;
        }
        return this;
    }
    
    @Override
    public void a(c output) {
        if (hasCode()) {
            output.b(1, getCode());
        }
        if (hasMode()) {
            output.a(2, getMode());
        }
    }
    
    @Override
    public int g() {
        if (memoizedSize < 0) {
            h();
        }
        return memoizedSize;
    }
    
    @Override
    public int h() {
        int size = 0;
        if (hasCode()) {
            size += c
                    .e(1, getCode());
        }
        if (hasMode()) {
            size += c
                    .b(2, getMode());
        }
        memoizedSize = size;
        return size;
    }
    
    @Override
    public f b(b input) {
        return mergeFrom(input);
    }
    
    public Result mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with wire type 0 (1 << 3). Tag 18 is field 2 with wire type 2
                // (2 << 3 | 2), and its value is read through input.f().
                case 8: {
                    setCode(input.g());
                    break;
                }
                case 18: {
                    setMode(input.f());
                    break;
                }
            }
        }
    }
    
    private int memoizedSize = -1;
    
}
