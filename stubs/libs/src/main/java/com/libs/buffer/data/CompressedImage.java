// A name of the protobuf runtime's byte string (see com.libs.b.a.a, which implements it).
package com.libs.buffer.data;

public interface CompressedImage {

    byte[] toBytes();

    static com.libs.proto.core.CompressedImage fromBytes(byte[] data) {
        return com.libs.b.a.a.a(data);
    }
}
