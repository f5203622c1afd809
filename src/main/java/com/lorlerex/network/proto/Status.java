/*
 * Status is a one-field message, an optional value of type com.libs.b.a.a under field 1 with a
 * flag saying whether it was set. a() writes the value only when flagged, and h() caches its size
 * for g(), 0 when unset. mergeFrom() reads the value from tag 10.
 */
package com.lorlerex.network.proto;

public final class Status extends com.libs.b.a.f {
    private boolean typeSet;
    private com.libs.b.a.a type;
    private int cachedSize;

    public Status() {
        super();
        // The value starts at the constant a of its class with typeSet false, so an unset Status
        // writes nothing and its size is 0.
        this.type = com.libs.b.a.a.a;
        this.cachedSize = -1;
        return;
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b input) {
        return this.mergeFrom(input);
    }

    public com.libs.b.a.a getType() {
        return this.type;
    }

    public boolean hasType() {
        return this.typeSet;
    }

    /**
     * A null argument is ignored, keeping both the previous value and its flag.
     */
    public Status setType(com.libs.b.a.a value) {
        if(value != null) {
            this.typeSet = true;
            this.type = value;
        }

        return this;
    }

    @Override
    public void a(com.libs.b.a.c output) {
        if(this.hasType()) {
            output.a(1, this.getType());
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
        int size = 0;
        if(this.hasType()) {
            size = com.libs.b.a.c.b(1, this.getType()) + 0;
        }

        this.cachedSize = size;
        return size;
    }

    // Reads fields by wire tag until tag 0 or an unknown field that cannot be skipped.
    public Status mergeFrom(com.libs.b.a.b input) {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2, and a later occurrence overwrites the
                // earlier value.
                case 10: {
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
}
