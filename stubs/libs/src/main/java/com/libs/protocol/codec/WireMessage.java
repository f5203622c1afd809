// A readable name of the protobuf runtime's message base (see com.libs.b.a.f): subclasses write
// writeTo/mergeFrom/getSerializedSize, which stand for f's a/b/h.
package com.libs.protocol.codec;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public abstract class WireMessage extends f {

    public abstract WireMessage mergeFrom(WireInput input);

    public abstract void writeTo(WireOutput output);

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    protected boolean parseUnknownField(WireInput input, int tag) {
        return a((b) input, tag);
    }

    @Override
    public void a(c output) {
        writeTo(output);
    }

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    @Override
    public int g() {
        return getCachedSize();
    }

    @Override
    public int h() {
        return getSerializedSize();
    }
}
