/*
 * Pairs an int type on field 1 with a nested Payload on field 2, each guarded by a has-flag. The
 * two fields pass through the same a, h/g and readFrom trio as the other classes here; there is no
 * parseFrom, so instances come from their parent's readFrom or are built by hand.
 */
package com.lorlerex.network.proto;

public final class Payload2 extends com.libs.b.a.f {
    public Payload2() {
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    /**
     * The type field uses the a, d and d members rather than b, e and g; its three coding methods
     * must keep that pairing.
     */
    private boolean hasType = false;
    private int type_ = 0;

    public int getType() {
        return this.type_;
    }

    public boolean hasType() {
        return this.hasType;
    }

    public Payload2 setType(int paramInt) {
        this.hasType = true;
        this.type_ = paramInt;
        return this;
    }

    private boolean hasPayload = false;
    private Payload payload_ = null;

    public boolean hasPayload() {
        return this.hasPayload;
    }

    public Payload getPayload() {
        return this.payload_;
    }

    /**
     * A null Payload throws NullPointerException rather than leaving the field untouched.
     */
    public Payload2 setPayload(Payload paramPayload) {
        if (paramPayload == null) throw new NullPointerException();
        this.hasPayload = true;
        this.payload_ = paramPayload;
        return this;
    }

    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        if (hasType()) {
            paramByteStringCodedOutputStream.a(1, getType());
        }
        if (hasPayload()) {
            paramByteStringCodedOutputStream.a(2, getPayload());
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
     * Uses d for the type and b for the nested Payload, then caches the sum for g.
     */
    @Override
    public int h() {
        int i = 0;
        if (hasType()) i += com.libs.b.a.c.d(1, getType());
        if (hasPayload()) i += com.libs.b.a.c.b(2, getPayload());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Tag 8 = 1×8+0 is type and 18 = 2×8+2 is payload. A new Payload is created for each
     * occurrence, so the last one read replaces earlier ones.
     */
    public Payload2 readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setType(paramAnonymousByteStringCodedInputStream.d());
                    break;
                case 18: {
                    Payload localPayload = new Payload();
                    paramAnonymousByteStringCodedInputStream.a(localPayload);
                    setPayload(localPayload);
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
}
