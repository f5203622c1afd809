// Stands in for the protobuf runtime's message base (protobuf-micro's MessageMicro). Subclasses
// write their fields (a), read them (b), and compute (h) and cache (g) their size; this class
// turns them into bytes and back. com.libs.proto.core/io, com.libs.protocol.codec and
// com.libs.message.base name families of subclasses; the classes above it are the readable names
// the callers use for "any message".
package com.libs.b.a;

public abstract class f extends com.libs.proto.data.ProtoMessage {

    /** Writes every set field. */
    public abstract void a(c output);

    /** Reads fields until the end of the message (tag 0) or an end-group tag. */
    public abstract f b(b input);

    /** The size computed by the last h(), computing it if there was none. */
    public abstract int g();

    /** Computes and caches the serialized size. */
    public abstract int h();

    /** Skips an unknown field; false for an end-group tag, which ends the message. */
    protected boolean a(b input, int tag) {
        return input.a(tag);
    }

    /** Merges the fields of a whole serialized message into this one. */
    public f b(byte[] data) {
        b input = new b(data, 0, data.length);
        b(input);
        if (input.lastTag != 0) {
            throw new e("message ended by an end-group tag");
        }
        return this;
    }

    @Override
    public f mergeFrom(byte[] data) {
        return b(data);
    }

    @Override
    public byte[] toByteArray() {
        byte[] data = new byte[h()];
        c output = new c(data);
        a(output);
        if (output.pos != data.length) {
            throw new IllegalStateException("message wrote " + output.pos + " of " + data.length + " bytes");
        }
        return data;
    }

    public byte[] ak() {
        return toByteArray();
    }
}
