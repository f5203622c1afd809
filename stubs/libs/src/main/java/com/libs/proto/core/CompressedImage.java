// Stands in for the protobuf runtime's byte string (protobuf-micro's ByteStringMicro): the one
// concrete byte string class; com.libs.b.a.a holds the implementation.
package com.libs.proto.core;

public final class CompressedImage extends com.libs.b.a.a {

    public static final CompressedImage EMPTY = new CompressedImage(new byte[0]);

    private CompressedImage(byte[] bytes) {
        super(bytes);
    }

    /** A copy of length bytes of data from offset. */
    public static CompressedImage of(byte[] data, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        return new CompressedImage(copy);
    }
}
