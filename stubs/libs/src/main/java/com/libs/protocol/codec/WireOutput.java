// A readable name of the protobuf runtime's coded output stream (see com.libs.b.a.c, which
// implements it and computes the sizes).
package com.libs.protocol.codec;

import com.libs.b.a.a;
import com.libs.b.a.c;
import com.libs.b.a.f;

public interface WireOutput {

    void writeBytes(int field, CompressedImage value);

    void writeInt32(int field, int value);

    void writeInt64(int field, long value);

    void writeUInt32(int field, int value);

    void writeString(int field, String value);

    void writeMessage(int field, f value);

    static int computeBytesSize(int field, CompressedImage value) {
        return c.b(field, (a) value);
    }

    static int computeBytesSizeNoTag(CompressedImage value) {
        return c.b((a) value);
    }

    static int computeInt32Size(int field, int value) {
        return c.e(field, value);
    }

    static int computeInt64Size(int field, long value) {
        return c.b(field, value);
    }

    static int computeMessageSize(int field, f value) {
        return c.b(field, value);
    }

    static int computeStringSize(int field, String value) {
        return c.b(field, value);
    }

    static int computeUInt32Size(int field, int value) {
        return c.d(field, value);
    }
}
