/*
 * Holds one optional bytes field and moves it to and from the wire: setContent or mergeFrom fill
 * it, a(c) writes it as field 1 only when it is set, and h() computes the encoded size that g()
 * then reuses.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Body of a chat message: the serialized TextBody, ImageBody or custom payload its type names.
 *
 * Fields: 1 content (bytes).
 */
public final class MessageBody extends f {
    private boolean hasContent;
    private com.libs.b.a.a content = com.libs.b.a.a.a;

    /**
     * -1 means no size has been computed yet; h() overwrites it and g() reuses it, so call h()
     * again after changing content.
     */
    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public com.libs.b.a.a getContent() {
        return content;
    }

    public boolean hasContent() {
        return hasContent;
    }

    /**
     * A null value is ignored and leaves hasContent as it was.
     */
    public MessageBody setContent(com.libs.b.a.a value) {
        if (value != null) {
            hasContent = true;
            this.content = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasContent()) {
            output.a(1, getContent());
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
        if (hasContent()) {
            size += c.b(1, getContent());
        }
        cachedSize = size;
        return size;
    }

    public MessageBody mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), the length-delimited form used
                // for bytes.
                case 10: {
                    setContent(input.f());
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
