// A name of the protobuf runtime's byte string (see com.libs.b.a.a, which implements it).
package com.libs.base.core;

public interface CompressedImage {

    /** The bytes decoded as UTF-8 text. */
    String getMessage();
}
