// A readable name of the protobuf runtime's coded input stream (see com.libs.b.a.b, which
// implements it).
package com.libs.protocol.codec;

import com.libs.b.a.a;
import com.libs.b.a.f;

public interface WireInput {

    int readTag();

    void readMessage(f message);

    a readBytes();

    int readInt32();

    long readInt64();

    int readUInt32();

    String readString();
}
