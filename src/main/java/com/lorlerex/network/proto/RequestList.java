/*
 * Wraps a repeated list of Request2 messages under field 1. addSessions fills the list, a() writes
 * each entry in order, and h() totals and caches their sizes for g(). readFrom() appends one new
 * Request2 for each tag 10 until tag 0.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestList extends f {
    /**
     * Starts as the shared immutable empty list and becomes an ArrayList on the first addSessions;
     * a message with no sessions writes nothing and has size 0.
     */
    private List<Request2> sessions;
    private int serializedSize;

    public RequestList() {
        super();
        this.sessions = Collections.emptyList();
        this.serializedSize = -1;
    }

    @Override
    public f b(final b input) {
        return this.readFrom(input);
    }

    public List<Request2> getSessionsList() {
        return this.sessions;
    }

    public RequestList addSessions(final Request2 session) {
        // Null sessions throw NullPointerException, which keeps nulls out of the loops in a() and
        // h().
        if (session == null) {
            throw new NullPointerException();
        }
        if (this.sessions.isEmpty()) {
            this.sessions = new ArrayList<>();
        }
        this.sessions.add(session);
        return this;
    }

    @Override
    public void a(final c output) {
        for (final Request2 session : this.getSessionsList()) {
            output.a(1, session);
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
        int n = 0;
        for (final Request2 session : this.getSessionsList()) {
            n += c.b(1, session);
        }
        this.serializedSize = n;
        return n;
    }

    public RequestList readFrom(final b input) {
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
                // 10 is field 1 with wire type 2 (1*8+2); each occurrence appends, so three
                // entries in the input give a list of three.
                case 10: {
                    final Request2 session = new Request2();
                    input.a(session);
                    this.addSessions(session);
                    continue;
                }
            }
        }
    }

    public static RequestList parseFrom(final byte[] data) {
        return (RequestList)new RequestList().b(data);
    }
}
