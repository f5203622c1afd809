// A name of the protobuf runtime's parse exception (see com.libs.b.a.e, the one the codec throws).
package com.libs.base;

public class DispatchException extends RuntimeException {
    public DispatchException(String message) {
        super(message);
    }
}
