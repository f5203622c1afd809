// A name of the protobuf runtime's byte string (see com.libs.b.a.a, which implements it).
package com.libs.proto.message;

public interface CompressedImage {

    byte[] getBytes();

    /** The bytes decoded as UTF-8 text. */
    String encode();

    static com.libs.proto.core.CompressedImage fromBytes(byte[] data) {
        return com.libs.b.a.a.a(data);
    }

    static com.libs.proto.core.CompressedImage encode(byte[] data) {
        return com.libs.b.a.a.a(data);
    }
}
