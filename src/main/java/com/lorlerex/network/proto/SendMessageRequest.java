/*
 * Carries one ChatMessage as field 1 in wire form. The message is written and counted only when
 * set, its size is cached for g(), and mergeFrom reads tags until tag 0 or one the base class
 * declines.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Chat send request (command 11).
 *
 * Fields: 1 message (ChatMessage).
 */
public final class SendMessageRequest extends f {
    private boolean hasMessage;
    private ChatMessage message = null;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    /**
     * A null message is ignored: the request then goes out without one.
     */
    public ChatMessage getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return hasMessage;
    }

    public SendMessageRequest setMessage(ChatMessage value) {
        // Unlike SearchQuery.setSearch, null neither throws nor clears, so an earlier message and
        // its flag stay as they were.
        if (value != null) {
            hasMessage = true;
            this.message = value;
        }
        return this;
    }

    @Override
    public void a(c output) {
        if (hasMessage()) {
            output.a(1, getMessage());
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
        if (hasMessage()) {
            size += c.b(1, getMessage());
        }
        cachedSize = size;
        return size;
    }

    public SendMessageRequest mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; a second occurrence replaces the first
                // message with a freshly parsed one.
                case 10: {
                    ChatMessage value = new ChatMessage();
                    input.a(value);
                    setMessage(value);
                    break;
                }
                default: {
                    // A false result from the inherited a(input, tag) ends parsing with what has
                    // been read so far.
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
