/*
 * Pairs two optional nested messages, a MessageHeader in field 1 and a MessageBody in field 2,
 * each with a presence flag. Writing emits only the present fields, h caches the summed size for
 * g, and mergeFrom builds a new nested object for each matching tag before storing it.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * One chat message as sent: its header and its body.
 *
 * Fields: 1 header (MessageHeader), 2 body (MessageBody).
 */
public final class ChatMessage extends f {
    private boolean hasHeader;
    private MessageHeader header = null;

    private boolean hasBody;
    private MessageBody body = null;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public MessageHeader getHeader() {
        return header;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    /**
     * A null header throws NullPointerException before anything is assigned, so the previous
     * header and its flag stay as they were.
     */
    public ChatMessage setHeader(MessageHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasHeader = true;
        this.header = value;
        return this;
    }

    public MessageBody getBody() {
        return body;
    }

    public boolean hasBody() {
        return hasBody;
    }

    public ChatMessage setBody(MessageBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasBody = true;
        this.body = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasHeader()) {
            output.a(1, getHeader());
        }
        if (hasBody()) {
            output.a(2, getBody());
        }
    }

    @Override
    public int g() {
        // g runs h only while cachedSize is still -1; setters leave cachedSize alone, so later
        // changes show only after h is called again.
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasHeader()) {
            size += c.b(1, getHeader());
        }
        if (hasBody()) {
            size += c.b(2, getBody());
        }
        cachedSize = size;
        return size;
    }

    public ChatMessage mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1*8+2); a fresh MessageHeader is passed to
                // input.a and then stored, replacing any earlier header instead of being combined
                // with it.
                case 10: {
                    MessageHeader value = new MessageHeader();
                    input.a(value);
                    setHeader(value);
                    break;
                }
                case 18: {
                    MessageBody value = new MessageBody();
                    input.a(value);
                    setBody(value);
                    break;
                }
                // Unknown tags go to the inherited a(input, tag); a false result stops the merge
                // and keeps what was read.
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
