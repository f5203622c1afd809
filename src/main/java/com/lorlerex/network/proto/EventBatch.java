/*
 * Groups a repeated list of Event messages with one optional Request2. a() writes every event as
 * field 1, then the request as field 2 when its flag is set. h() totals and caches the same fields
 * for g(), and readFrom() rebuilds both from tags 10 and 18 until tag 0.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventBatch extends f {
    /**
     * Begins as the shared immutable empty list; addEvents swaps in an ArrayList on the first add,
     * and getEventsList returns whichever list is current.
     */
    private List<Event> events;
    private boolean requestSet;
    private Request2 request;
    private int serializedSize;

    public EventBatch() {
        super();
        this.events = Collections.emptyList();
        this.request = null;
        this.serializedSize = -1;
    }

    @Override
    public f b(final b input) {
        return this.readFrom(input);
    }

    public List<Event> getEventsList() {
        return this.events;
    }

    public EventBatch addEvents(final Event event) {
        // Null events throw NullPointerException, so the loops in a() and h() never meet a null
        // element.
        if (event == null) {
            throw new NullPointerException();
        }
        if (this.events.isEmpty()) {
            this.events = new ArrayList<>();
        }
        this.events.add(event);
        return this;
    }

    public boolean hasRequest() {
        return this.requestSet;
    }

    public Request2 getRequest() {
        return this.request;
    }

    public EventBatch setRequest(final Request2 request) {
        if (request == null) {
            throw new NullPointerException();
        }
        this.requestSet = true;
        this.request = request;
        return this;
    }

    @Override
    public void a(final c output) {
        for (final Event event : this.getEventsList()) {
            output.a(1, event);
        }
        if (this.hasRequest()) {
            output.a(2, this.getRequest());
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
        // Adds one term per event in list order, so an empty list with no request gives a size of
        // 0.
        for (final Event event : this.getEventsList()) {
            n += c.b(1, event);
        }
        if (this.hasRequest()) {
            n += c.b(2, this.getRequest());
        }
        this.serializedSize = n;
        return n;
    }

    public EventBatch readFrom(final b input) {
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
                case 10: {
                    final Event event = new Event();
                    input.a(event);
                    this.addEvents(event);
                    continue;
                }
                // 18 is field 2 with wire type 2 (2*8+2); a later field-2 entry replaces the
                // earlier request with a freshly read one.
                case 18: {
                    final Request2 request = new Request2();
                    input.a(request);
                    this.setRequest(request);
                    continue;
                }
            }
        }
    }

    public static EventBatch parseFrom(final byte[] data) {
        return (EventBatch)new EventBatch().b(data);
    }
}
