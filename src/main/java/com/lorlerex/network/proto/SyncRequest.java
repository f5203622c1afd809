/*
 * SyncRequest holds six optional fields (int type, long timestamp, a Notice3 payload, a String
 * name, and int count and limit) under field numbers 1 to 6, each with its own set flag. Setters
 * fill a value and its flag. a() writes the flagged fields in field order, and h() adds up their
 * sizes with the same checks and caches the total for g(). mergeFrom() maps each wire tag back to
 * its setter, and the three int fields are written with the writer's b overload and sized with the
 * static e helper.
 */
package com.lorlerex.network.proto;

public final class SyncRequest extends com.libs.b.a.f {
    /**
     * Flags, not values, decide the output: setCount(0) still writes field 5, while a count that
     * was never set writes nothing even though getCount() also returns 0.
     */
    private boolean countSet;
    private int count;
    private boolean limitSet;
    private int limit;
    private boolean nameSet;
    private String name;
    private boolean payloadSet;
    private Notice3 payload;
    private boolean timestampSet;
    private long timestamp;
    private boolean typeSet;
    private int type;
    private int cachedSize;

    public SyncRequest() {
        super();
        // Defaults are 0, 0L, null and an empty string, all with their flags false, and cachedSize
        // -1 marks the size as not yet computed.
        this.type = 0;
        this.timestamp = 0L;
        this.payload = null;
        this.name = "";
        this.count = 0;
        this.limit = 0;
        this.cachedSize = -1;
        return;
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b input) {
        return this.mergeFrom(input);
    }

    public int getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.typeSet;
    }

    public SyncRequest setType(int value) {
        this.typeSet = true;
        this.type = value;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean hasTimestamp() {
        return this.timestampSet;
    }

    public SyncRequest setTimestamp(long value) {
        this.timestampSet = true;
        this.timestamp = value;
        return this;
    }

    public boolean hasPayload() {
        return this.payloadSet;
    }

    public Notice3 getPayload() {
        return this.payload;
    }

    /**
     * A null payload throws NullPointerException, while a null name passed to setName() is ignored
     * instead.
     */
    public SyncRequest setPayload(Notice3 value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.payloadSet = true;
        this.payload = value;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.nameSet;
    }

    public SyncRequest setName(String value) {
        if(value != null) {
            this.nameSet = true;
            this.name = value;
        }

        return this;
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasCount() {
        return this.countSet;
    }

    public SyncRequest setCount(int value) {
        this.countSet = true;
        this.count = value;
        return this;
    }

    public int getLimit() {
        return this.limit;
    }

    public boolean hasLimit() {
        return this.limitSet;
    }

    public SyncRequest setLimit(int value) {
        this.limitSet = true;
        this.limit = value;
        return this;
    }

    /**
     * Both this method and h() check the same six flags in the same order, so adding a field means
     * updating both of them and mergeFrom().
     */
    @Override
    public void a(com.libs.b.a.c output) {
        if(this.hasType()) {
            output.b(1, this.getType());
        }

        if(this.hasTimestamp()) {
            output.a(2, this.getTimestamp());
        }

        if(this.hasPayload()) {
            output.a(3, this.getPayload());
        }

        if(this.hasName()) {
            output.a(4, this.getName());
        }

        if(this.hasCount()) {
            output.b(5, this.getCount());
        }

        if(this.hasLimit()) {
            output.b(6, this.getLimit());
        }

        return;
    }

    @Override
    public int g() {
        if(this.cachedSize < 0) {
            this.h();
        }

        return this.cachedSize;
    }

    @Override
    public int h() {
        // Example: with type, name and limit set, the total is c.e(1, type) + c.b(4, name) +
        // c.e(6, limit), and unset fields add nothing.
        int size = 0;
        if(this.hasType()) {
            size = com.libs.b.a.c.e(1, this.getType()) + 0;
        }

        if(this.hasTimestamp()) {
            size += com.libs.b.a.c.b(2, this.getTimestamp());
        }

        if(this.hasPayload()) {
            size += com.libs.b.a.c.b(3, this.getPayload());
        }

        if(this.hasName()) {
            size += com.libs.b.a.c.b(4, this.getName());
        }

        if(this.hasCount()) {
            size += com.libs.b.a.c.e(5, this.getCount());
        }

        if(this.hasLimit()) {
            size += com.libs.b.a.c.e(6, this.getLimit());
        }

        this.cachedSize = size;
        return size;
    }

    // Reads fields by wire tag until tag 0 or an unknown field that cannot be skipped.
    public SyncRequest mergeFrom(com.libs.b.a.b input) {
        // Tags decode as field*8 + wire type: 8, 16, 40 and 48 are fields 1, 2, 5 and 6 with type
        // 0, and 26 and 34 are fields 3 and 4 with type 2.
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.setType(input.g());
                    break;
                }
                case 16: {
                    this.setTimestamp(input.c());
                    break;
                }
                case 26: {
                    // Each tag 26 builds a new Notice3 and replaces the current payload instead of
                    // merging into it.
                    Notice3 device = new Notice3();
                    input.a(device);
                    this.setPayload(device);
                    break;
                }
                case 34: {
                    this.setName(input.e());
                    break;
                }
                case 40: {
                    this.setCount(input.g());
                    break;
                }
                case 48: {
                    this.setLimit(input.g());
                    break;
                }
                // If the inherited a(input, tag) returns false, the loop ends and the request is
                // returned with the fields read so far.
                default: {
                    if(this.a(input, tag)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }
}
