/*
 * Models one event record made of integer fields, two nested messages, a value of type
 * com.libs.b.a.a, a string, a long and a repeated list of Tag entries, with each single field
 * guarded by a set-flag. a() emits flagged fields in field order 1 to 9, then every tag as field
 * 10. h() follows that same order to total and cache the size, which g() returns. readFrom()
 * dispatches on tags and builds a fresh Endpoint, Notice2 or Tag for each nested occurrence, and
 * parseFrom() is the static entry point from a byte array.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Event extends f {
    private boolean kindSet;
    private int kind;
    private boolean flagsSet;
    private int flags;
    private boolean prioritySet;
    private int priority;
    private boolean weightSet;
    private int weight;
    private boolean endpointSet;
    private Endpoint endpoint;
    private boolean infoSet;
    private Notice2 info;
    private boolean stateSet;
    private com.libs.b.a.a state;
    private boolean labelSet;
    private String label;
    private boolean timestampSet;
    private long timestamp;
    /**
     * Starts as the shared immutable empty list and is swapped for an ArrayList on the first
     * addTags call; it needs no flag because an empty list writes nothing.
     */
    private List<Tag> tags;
    private int serializedSize;

    public Event() {
        super();
        this.kind = 0;
        this.flags = 0;
        this.priority = 0;
        this.weight = 0;
        // The nested messages start null, so getEndpoint() and getInfo() return null until set;
        // check hasEndpoint() or hasInfo() first.
        this.endpoint = null;
        this.info = null;
        this.state = com.libs.b.a.a.a;
        this.label = "";
        this.timestamp = 0L;
        this.tags = Collections.emptyList();
        this.serializedSize = -1;
    }

    @Override
    public f b(final b input) {
        return this.readFrom(input);
    }

    public int getKind() {
        return this.kind;
    }

    public boolean hasKind() {
        return this.kindSet;
    }

    public Event setKind(final int kind) {
        this.kindSet = true;
        this.kind = kind;
        return this;
    }

    public int getFlags() {
        return this.flags;
    }

    public boolean hasFlags() {
        return this.flagsSet;
    }

    public Event setFlags(final int flags) {
        this.flagsSet = true;
        this.flags = flags;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean hasPriority() {
        return this.prioritySet;
    }

    public Event setPriority(final int priority) {
        this.prioritySet = true;
        this.priority = priority;
        return this;
    }

    public int getWeight() {
        return this.weight;
    }

    public boolean hasWeight() {
        return this.weightSet;
    }

    public Event setWeight(final int weight) {
        this.weightSet = true;
        this.weight = weight;
        return this;
    }

    public boolean hasEndpoint() {
        return this.endpointSet;
    }

    public Endpoint getEndpoint() {
        return this.endpoint;
    }

    public Event setEndpoint(final Endpoint endpoint) {
        // The scalar setters ignore null, but the message setters reject it with
        // NullPointerException, so a flagged message is never null when a() writes it.
        if (endpoint == null) {
            throw new NullPointerException();
        }
        this.endpointSet = true;
        this.endpoint = endpoint;
        return this;
    }

    public boolean hasInfo() {
        return this.infoSet;
    }

    public Notice2 getInfo() {
        return this.info;
    }

    public Event setInfo(final Notice2 info) {
        if (info == null) {
            throw new NullPointerException();
        }
        this.infoSet = true;
        this.info = info;
        return this;
    }

    public com.libs.b.a.a getState() {
        return this.state;
    }

    public boolean hasState() {
        return this.stateSet;
    }

    public Event setState(final com.libs.b.a.a state) {
        // A null state is ignored and leaves the earlier value and flag in place.
        if (state != null) {
            this.stateSet = true;
            this.state = state;
        }
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasLabel() {
        return this.labelSet;
    }

    public Event setLabel(final String label) {
        if (label != null) {
            this.labelSet = true;
            this.label = label;
        }
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean hasTimestamp() {
        return this.timestampSet;
    }

    public Event setTimestamp(final long timestamp) {
        this.timestampSet = true;
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Returns the internal list itself: the immutable empty list while empty, and the ArrayList
     * that addTags appends to after the first add.
     */
    public List<Tag> getTagsList() {
        return this.tags;
    }

    public Event addTags(final Tag tag) {
        if (tag == null) {
            throw new NullPointerException();
        }
        // Replacing the list when it is empty keeps the shared empty list from being modified; if
        // a caller empties the ArrayList, the next add starts a new one.
        if (this.tags.isEmpty()) {
            this.tags = new ArrayList<>();
        }
        this.tags.add(tag);
        return this;
    }

    @Override
    public void a(final c output) {
        if (this.hasKind()) {
            output.b(1, this.getKind());
        }
        if (this.hasFlags()) {
            output.b(2, this.getFlags());
        }
        if (this.hasPriority()) {
            output.b(3, this.getPriority());
        }
        if (this.hasWeight()) {
            output.b(4, this.getWeight());
        }
        if (this.hasEndpoint()) {
            output.a(5, this.getEndpoint());
        }
        if (this.hasInfo()) {
            output.a(6, this.getInfo());
        }
        if (this.hasState()) {
            output.a(7, this.getState());
        }
        if (this.hasLabel()) {
            output.a(8, this.getLabel());
        }
        if (this.hasTimestamp()) {
            output.a(9, this.getTimestamp());
        }
        // Repeated field: each Tag is written as its own field-10 entry, in list order, after all
        // single fields.
        for (final Tag tag : this.getTagsList()) {
            output.a(10, tag);
        }
    }

    @Override
    public int g() {
        if (this.serializedSize < 0) {
            this.h();
        }
        return this.serializedSize;
    }

    /**
     * Each branch must match its counterpart in a(); a field added to one and not the other makes
     * the cached size disagree with the written bytes.
     */
    @Override
    public int h() {
        int n = 0;
        if (this.hasKind()) {
            n += c.e(1, this.getKind());
        }
        if (this.hasFlags()) {
            n += c.e(2, this.getFlags());
        }
        if (this.hasPriority()) {
            n += c.e(3, this.getPriority());
        }
        if (this.hasWeight()) {
            n += c.e(4, this.getWeight());
        }
        if (this.hasEndpoint()) {
            n += c.b(5, this.getEndpoint());
        }
        if (this.hasInfo()) {
            n += c.b(6, this.getInfo());
        }
        if (this.hasState()) {
            n += c.b(7, this.getState());
        }
        if (this.hasLabel()) {
            n += c.b(8, this.getLabel());
        }
        if (this.hasTimestamp()) {
            n += c.b(9, this.getTimestamp());
        }
        for (final Tag tag : this.getTagsList()) {
            n += c.b(10, tag);
        }
        this.serializedSize = n;
        return n;
    }

    public Event readFrom(final b input) {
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
                case 8: {
                    this.setKind(input.g());
                    continue;
                }
                case 16: {
                    this.setFlags(input.g());
                    continue;
                }
                case 24: {
                    this.setPriority(input.g());
                    continue;
                }
                case 32: {
                    this.setWeight(input.g());
                    continue;
                }
                // 42 is field 5 with wire type 2 (5*8+2). A new Endpoint is filled from the input
                // and then set, so a second field-5 entry replaces the first instead of merging
                // into it.
                case 42: {
                    final Endpoint endpoint = new Endpoint();
                    input.a(endpoint);
                    this.setEndpoint(endpoint);
                    continue;
                }
                case 50: {
                    final Notice2 info = new Notice2();
                    input.a(info);
                    this.setInfo(info);
                    continue;
                }
                case 58: {
                    this.setState(input.f());
                    continue;
                }
                case 66: {
                    this.setLabel(input.e());
                    continue;
                }
                // 72 is field 9 with wire type 0 (9*8+0), and the value goes straight into the
                // long timestamp.
                case 72: {
                    this.setTimestamp(input.c());
                    continue;
                }
                // Each tag-82 entry (field 10, wire type 2) appends a new Tag, so repeated entries
                // accumulate in arrival order.
                case 82: {
                    final Tag item = new Tag();
                    input.a(item);
                    this.addTags(item);
                    continue;
                }
            }
        }
    }

    /**
     * Builds a fresh Event, passes the whole byte array to the base class's b(byte[]), and casts
     * the returned message back to Event.
     */
    public static Event parseFrom(final byte[] data) {
        return (Event)new Event().b(data);
    }
}
