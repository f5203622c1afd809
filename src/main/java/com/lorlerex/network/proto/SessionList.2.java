package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message holding a repeated field 1 of SessionInfo3 entries. The list starts as the shared empty
 * list.
 */
public final class SessionList extends f {
    private List<SessionInfo3> sessions = Collections.emptyList();
    private int memoizedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public List<SessionInfo3> getSessions() {
        return sessions;
    }

    public SessionList addSession(SessionInfo3 session) {
        if (session == null) {
            throw new NullPointerException();
        }
        // The empty default list cannot be added to, so the first add swaps in an ArrayList.
        if (this.sessions.isEmpty()) {
            this.sessions = new ArrayList<SessionInfo3>();
        }
        this.sessions.add(session);
        return this;
    }

    @Override
    public void a(c output) {
        for (SessionInfo3 session : getSessions()) {
            output.a(1, session);
        }
    }

    @Override
    public int g() {
        // The size is cached after the first computation and is not reset when a session is added.
        if (this.memoizedSize < 0) {
            h();
        }
        return this.memoizedSize;
    }

    @Override
    public int h() {
        int size = 0;
        for (SessionInfo3 session : getSessions()) {
            size += c.b(1, session);
        }
        this.memoizedSize = size;
        return size;
    }

    public SessionList mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tag 10 is field 1 as length-delimited. Each entry is parsed into a new
                // SessionInfo3 and appended.
                case 10:
                    SessionInfo3 session = new SessionInfo3();
                    input.a(session);
                    addSession(session);
                    continue;
                default:
                    // Unknown tags go to a(input, tag). A false result stops parsing.
                    if (!a(input, tag)) {
                        break;
                    } else {
                        continue;
                    }
            }
            return this;
        }
    }
}
