/*
 * Wraps a single optional int32 flag in field 1: a(c) writes it only after setFlag, h stores its
 * size in cachedSize for g, and mergeFrom reads it back from tag 8.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * User fetch request (command 40).
 *
 * Fields: 1 flag (int32).
 */
public final class FlagRequest extends f {
    private boolean hasFlag;
    private int flag = 0;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public int getFlag() {
        return flag;
    }

    public boolean hasFlag() {
        return hasFlag;
    }

    /**
     * setFlag(0) still raises hasFlag, so the 0 is written; only a flag that was never set is left
     * out and sizes to 0.
     */
    public FlagRequest setFlag(int value) {
        hasFlag = true;
        this.flag = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasFlag()) {
            output.b(1, getFlag());
        }
    }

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
        if (hasFlag()) {
            size += c.e(1, getFlag());
        }
        cachedSize = size;
        return size;
    }

    public FlagRequest mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // 8 is field 1 times 8 with wire type 0; a second tag 8 overwrites the first
                // value.
                case 8: {
                    setFlag(input.g());
                    break;
                }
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
