// A name of the protobuf runtime's byte string (see com.libs.b.a.a, which implements it).
package com.libs.protocol.codec;

public interface CompressedImage {

    com.libs.proto.core.CompressedImage EMPTY = com.libs.b.a.a.a;
}
