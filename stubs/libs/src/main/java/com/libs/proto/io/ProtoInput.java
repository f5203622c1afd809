// A readable name of the protobuf runtime's coded input stream (see com.libs.b.a.b, which
// implements it).
package com.libs.proto.io;

import com.libs.b.a.f;

public interface ProtoInput {

    int readTag();

    void readMessage(f message);

    int readInt32();

    /** A ZigZag-encoded sint32 value. */
    int readSInt32();

    int readUInt32();

    String readString();
}
