// A readable name of the protobuf runtime's coded output stream (see com.libs.b.a.c, which
// implements it and computes the sizes).
package com.libs.proto.io;

import com.libs.b.a.c;
import com.libs.b.a.f;

public interface ProtoOutput {

    void writeInt32(int field, int value);

    /** Writes a sint32 field, ZigZag-encoded. */
    void writeSInt32(int field, int value);

    void writeUInt32(int field, int value);

    void writeString(int field, String value);

    void writeMessage(int field, f value);

    static int computeInt32Size(int field, int value) {
        return c.e(field, value);
    }

    static int computeSInt32Size(int field, int value) {
        return c.d(field, c.zigzag(value));
    }

    static int computeUInt32Size(int field, int value) {
        return c.d(field, value);
    }

    static int computeStringSize(int field, String value) {
        return c.b(field, value);
    }

    static int computeMessageSize(int field, f value) {
        return c.b(field, value);
    }
}
