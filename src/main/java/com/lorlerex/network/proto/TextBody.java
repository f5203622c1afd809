/*
 * The text of a chat message as one bytes field. It is written and counted only when set, its size
 * is cached for g(), and mergeFrom reads it from tag 10.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Content of a text chat message.
 *
 * Fields: 1 text (bytes, UTF-8).
 */
public final class TextBody extends f {
    private boolean hasText;
    /**
     * Keeps the static com.libs.b.a.a.a until setText gets a non-null value; a null argument
     * leaves text and hasText unchanged.
     */
    private com.libs.b.a.a text = com.libs.b.a.a.a;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public com.libs.b.a.a getText() {
        return text;
    }

    public boolean hasText() {
        return hasText;
    }

    public TextBody setText(com.libs.b.a.a value) {
        if (value != null) {
            hasText = true;
            this.text = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasText()) {
            output.a(1, getText());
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
        if (hasText()) {
            size += c.b(1, getText());
        }
        cachedSize = size;
        return size;
    }

    public TextBody mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; when it repeats, the last one wins.
                case 10: {
                    setText(input.f());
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
