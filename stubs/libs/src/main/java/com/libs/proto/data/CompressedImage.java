// A name of the protobuf runtime's byte string (see com.libs.b.a.a, which implements it).
package com.libs.proto.data;

public interface CompressedImage {

    byte[] getBytes();

    byte[] toByteArray();
}
