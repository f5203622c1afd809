/*
 * One integer key and text value as a wire message. Each field is written only when set, h() sums
 * their sizes and caches the total for g(), and mergeFrom fills them from tags 8 and 18 until tag
 * 0 or a tag the base class declines.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * One keyed text value of a profile, setting or goods entry.
 *
 * Fields: 1 key (int32), 2 value (string).
 */
public final class Term extends f {
    /**
     * Set by setKey for any value, so key 0 is written when set explicitly but left out when never
     * set.
     */
    private boolean hasKey;
    private int key = 0;

    private boolean hasValue;
    /**
     * Starts as the empty string and setValue ignores null, so getValue never returns null.
     */
    private String value = "";

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public int getKey() {
        return key;
    }

    public boolean hasKey() {
        return hasKey;
    }

    public Term setKey(int value) {
        hasKey = true;
        this.key = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public boolean hasValue() {
        return hasValue;
    }

    public Term setValue(String value) {
        if (value != null) {
            hasValue = true;
            this.value = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasKey()) {
            output.b(1, getKey());
        }
        if (hasValue()) {
            output.a(2, getValue());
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
        if (hasKey()) {
            size += c.e(1, getKey());
        }
        if (hasValue()) {
            size += c.b(2, getValue());
        }
        cachedSize = size;
        return size;
    }

    public Term mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    setKey(input.g());
                    break;
                }
                // 18 is (2<<3)|2, field 2 length-delimited; a later occurrence overwrites the
                // earlier value.
                case 18: {
                    setValue(input.e());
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
