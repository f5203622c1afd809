// A readable name of the protobuf runtime's coded input stream (see com.libs.b.a.b, which
// implements it).
package com.libs.proto.core;

import com.libs.b.a.f;

public interface ProtoReader {

    int readTag();

    void readMessage(f message);

    CompressedImage readBytes();

    int readInt();

    int readInt32();

    long readInt64();

    String readString();

    int readUInt32();
}
