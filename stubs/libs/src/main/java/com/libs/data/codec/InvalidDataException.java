// A name of the protobuf runtime's parse exception (see com.libs.b.a.e, the one the codec throws).
package com.libs.data.codec;

public class InvalidDataException extends com.libs.base.DispatchException {
    public InvalidDataException(String message) {
        super(message);
    }
}
