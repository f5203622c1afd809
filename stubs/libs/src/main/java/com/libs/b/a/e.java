// Stands in for the protobuf runtime's parse exception (protobuf-micro's
// InvalidProtocolBufferMicroException), unchecked as its callers expect. It is the one exception
// the codec throws; InvalidDataException and DispatchException are its readable names.
package com.libs.b.a;

public class e extends com.libs.data.codec.InvalidDataException {
    public e(String message) {
        super(message);
    }
}
