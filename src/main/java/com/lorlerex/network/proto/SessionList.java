/*
 * Holds an ordered list of SessionInfo3 entries as repeated field 1 and an optional RangeList as
 * field 2. The a method passes one field-1 entry per list element in list order, and h sums the
 * matching static results over the same elements. The readFrom method appends a new SessionInfo3
 * for every tag 10, so entries accumulate instead of replacing one another.
 */
package com.lorlerex.network.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SessionList extends com.libs.b.a.f {
    public SessionList() {
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    /**
     * Starts as the immutable shared list from Collections.emptyList; elements must therefore be
     * added through addSessions, since getSessions().add on that list throws
     * UnsupportedOperationException.
     */
    private List<SessionInfo3> sessions_ = Collections.emptyList();

    /**
     * Returns the held list itself, so later additions show up in a list obtained earlier only
     * once addSessions has swapped in an ArrayList.
     */
    public List<SessionInfo3> getSessions() {
        return this.sessions_;
    }

    public SessionList addSessions(SessionInfo3 paramSessionInfo3) {
        if (paramSessionInfo3 == null) throw new NullPointerException();
        // The swap happens whenever the list is empty, including an ArrayList left empty, so the
        // add always lands on a mutable list.
        if (this.sessions_.isEmpty()) this.sessions_ = new ArrayList<>();
        this.sessions_.add(paramSessionInfo3);
        return this;
    }

    private boolean hasRange = false;
    private RangeList range_ = null;

    public boolean hasRange() {
        return this.hasRange;
    }

    public RangeList getRange() {
        return this.range_;
    }

    public SessionList setRange(RangeList paramRangeList) {
        if (paramRangeList == null) throw new NullPointerException();
        this.hasRange = true;
        this.range_ = paramRangeList;
        return this;
    }

    /**
     * Entries go out first, all under field 1, one call per element; with an empty list only the
     * range, if flagged, is passed.
     */
    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        Iterator<SessionInfo3> localIterator = getSessions().iterator();
        while (localIterator.hasNext()) {
            SessionInfo3 localSessionInfo = localIterator.next();
            paramByteStringCodedOutputStream.a(1, localSessionInfo);
        }
        if (hasRange()) {
            paramByteStringCodedOutputStream.a(2, getRange());
        }
    }

    private int memoizedSize = -1;

    @Override
    public int g() {
        int i = this.memoizedSize;
        if (i < 0) i = h();
        return i;
    }

    /**
     * With two sessions and a range, the total is two field-1 results plus one field-2 result;
     * stored for g.
     */
    @Override
    public int h() {
        int i = 0;
        Iterator<SessionInfo3> localIterator = getSessions().iterator();
        while (localIterator.hasNext()) {
            SessionInfo3 localSessionInfo = localIterator.next();
            i += com.libs.b.a.c.b(1, localSessionInfo);
        }
        if (hasRange()) i += com.libs.b.a.c.b(2, getRange());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Tag 10 = 1×8+2 appends a session, and tag 18 = 2×8+2 replaces the range. Entries already in
     * the list before the call are kept, and new ones are added after them.
     */
    public SessionList readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                case 0:
                    return this;
                case 10: {
                    SessionInfo3 localSessionInfo = new SessionInfo3();
                    paramAnonymousByteStringCodedInputStream.a(localSessionInfo);
                    addSessions(localSessionInfo);
                    break;
                }
                case 18: {
                    RangeList localRangeList = new RangeList();
                    paramAnonymousByteStringCodedInputStream.a(localRangeList);
                    setRange(localRangeList);
                    break;
                }
                default:
                    if (!a(paramAnonymousByteStringCodedInputStream, i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Starts from an empty SessionList, so the result holds only the sessions found in the bytes.
     */
    public static SessionList parseFrom(byte[] paramArrayOfByte) {
        return (SessionList) (SessionList) new SessionList().b(paramArrayOfByte);
    }
}
