/*
 * Header carries two optional fields, a ClientConfig session under field 1 and a value of type
 * com.libs.b.a.a under field 2, each with a set flag. The write method a(), the size method h()
 * and mergeFrom() follow the same two field numbers and flag checks. g() reuses the size that h()
 * caches in cachedSize. parseFrom() starts from a new Header and hands the bytes to the inherited
 * b overload.
 */
package com.lorlerex.network.proto;

public final class Header extends com.libs.b.a.f {
    private boolean sessionSet;
    private ClientConfig session;
    private boolean typeSet;
    private com.libs.b.a.a type;
    private int cachedSize;

    public Header() {
        super();
        this.session = null;
        // type starts as the static constant a of its class, and hasType() stays false until
        // setType() stores a non-null value.
        this.type = com.libs.b.a.a.a;
        this.cachedSize = -1;
        return;
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b input) {
        return this.mergeFrom(input);
    }

    public boolean hasSession() {
        return this.sessionSet;
    }

    public ClientConfig getSession() {
        return this.session;
    }

    /**
     * Null is refused with NullPointerException, whereas setType() below ignores null and leaves
     * the field as it was.
     */
    public Header setSession(ClientConfig value) {
        if(value == null) {
            throw new NullPointerException();
        }

        this.sessionSet = true;
        this.session = value;
        return this;
    }

    public com.libs.b.a.a getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.typeSet;
    }

    public Header setType(com.libs.b.a.a value) {
        if(value != null) {
            this.typeSet = true;
            this.type = value;
        }

        return this;
    }

    @Override
    public void a(com.libs.b.a.c output) {
        if(this.hasSession()) {
            output.a(1, this.getSession());
        }

        if(this.hasType()) {
            output.a(2, this.getType());
        }

        return;
    }

    @Override
    public int g() {
        // The size is computed only while cachedSize is negative, and -1 from the constructor
        // marks it as not yet known.
        if(this.cachedSize < 0) {
            this.h();
        }

        return this.cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if(this.hasSession()) {
            size = com.libs.b.a.c.b(1, this.getSession()) + 0;
        }

        if(this.hasType()) {
            size += com.libs.b.a.c.b(2, this.getType());
        }

        this.cachedSize = size;
        return size;
    }

    // Reads fields by wire tag until tag 0 or an unknown field that cannot be skipped.
    public Header mergeFrom(com.libs.b.a.b input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1*8+2), and the freshly filled ClientConfig
                // replaces any earlier session.
                case 10: {
                    ClientConfig session = new ClientConfig();
                    input.a(session);
                    this.setSession(session);
                    break;
                }
                // Tag 18 is field 2 with wire type 2, the same field number that a() writes type
                // under.
                case 18: {
                    this.setType(input.f());
                    break;
                }
                default: {
                    if(this.a(input, tag)) {
                        break;
                    }

                    return this;
                }
            }
        }
    }

    public static Header parseFrom(byte[] data) {
        return ((Header)new Header().b(data));
    }
}
