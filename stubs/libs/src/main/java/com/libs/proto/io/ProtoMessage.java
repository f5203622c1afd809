// A readable name of the protobuf runtime's message base (see com.libs.b.a.f): subclasses write
// writeTo/mergeFrom/getSerializedSize, which stand for f's a/b/h.
package com.libs.proto.io;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public abstract class ProtoMessage extends f {

    public abstract ProtoMessage mergeFrom(ProtoInput input);

    public abstract void writeTo(ProtoOutput output);

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    protected boolean parseUnknownField(ProtoInput input, int tag) {
        return a((b) input, tag);
    }

    public ProtoMessage mergeFromBytes(byte[] data) {
        return (ProtoMessage) b(data);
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
