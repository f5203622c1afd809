// Stands in for the protobuf runtime's message base (protobuf-micro's MessageMicro) under the name
// the callers use for "any message"; com.libs.b.a.f, below it, is the implementation.
package com.libs.proto.message;

public abstract class ProtoMessage {

    /** The message in wire format. */
    public abstract byte[] toByteArray();

    /** Merges the fields of a whole serialized message into this one. */
    public abstract ProtoMessage mergeFrom(byte[] data);
}
