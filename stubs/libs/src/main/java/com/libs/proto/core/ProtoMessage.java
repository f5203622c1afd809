// A readable name of the protobuf runtime's message base (see com.libs.b.a.f): subclasses write
// writeTo/readFrom/mergeFrom/getSerializedSize, which stand for f's a/b/h.
package com.libs.proto.core;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

public abstract class ProtoMessage extends f {

    public abstract ProtoMessage readFrom(ProtoReader input);

    public abstract ProtoMessage mergeFrom(ProtoReader input);

    public abstract void writeTo(ProtoWriter output);

    public abstract int getCachedSize();

    public abstract int getSerializedSize();

    protected boolean skipUnknownField(ProtoReader input, int tag) {
        return a((b) input, tag);
    }

    protected boolean parseUnknownField(ProtoReader input, int tag) {
        return a((b) input, tag);
    }

    @Override
    public void a(c output) {
        writeTo(output);
    }

    @Override
    public f b(b input) {
        return readFrom(input);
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
