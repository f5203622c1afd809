// Stands in for the protobuf runtime's coded output stream (protobuf-micro's
// CodedOutputStreamMicro): writes the standard protobuf wire format into a byte array sized
// beforehand, and computes field sizes. The readable writer names (ProtoWriter, ProtoOutput,
// WireOutput) are interfaces this class implements.
package com.libs.b.a;

public class c implements com.libs.proto.core.ProtoWriter, com.libs.proto.io.ProtoOutput,
        com.libs.protocol.codec.WireOutput {

    private final byte[] buffer;
    int pos;

    c(byte[] buffer) {
        this.buffer = buffer;
    }

    /** uint32 field. */
    public void a(int field, int value) {
        tag(field, 0);
        varint(value & 0xffffffffL);
    }

    /** int32 field: a negative value is sign-extended to ten bytes. */
    public void b(int field, int value) {
        tag(field, 0);
        varint(value);
    }

    /** int64 field. */
    public void a(int field, long value) {
        tag(field, 0);
        varint(value);
    }

    /** UTF-8 string field. */
    public void a(int field, String value) {
        a(field, a.a(value));
    }

    /** Bytes field. */
    public void a(int field, a value) {
        tag(field, 2);
        varint(value.a());
        value.a(buffer, pos);
        pos += value.a();
    }

    /** Nested message field; its size was computed (and cached) by the enclosing size pass. */
    public void a(int field, f value) {
        tag(field, 2);
        varint(value.g());
        value.a(this);
    }

    private void tag(int field, int wireType) {
        varint((field << 3) | wireType);
    }

    private void varint(long value) {
        while ((value & ~0x7fL) != 0) {
            // Writing past the buffer's end throws ArrayIndexOutOfBoundsException here, where the
            // runtime throws its OutOfSpaceException; no method here throws a checked IOException.
            buffer[pos++] = (byte) ((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        buffer[pos++] = (byte) value;
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private static int tagSize(int field) {
        return varintSize(field << 3);
    }

    /** Size of an int64 field. */
    public static int b(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    /** Size of a string field. */
    public static int b(int field, String value) {
        return b(field, a.a(value));
    }

    /** Size of a bytes field. */
    public static int b(int field, a value) {
        return tagSize(field) + b(value);
    }

    /** Size of a nested message field; computes the message's size afresh. */
    public static int b(int field, f value) {
        int size = value.h();
        return tagSize(field) + varintSize(size) + size;
    }

    /** Size of bytes with their length prefix, without a tag. */
    public static int b(a value) {
        return varintSize(value.a()) + value.a();
    }

    /** Size of a uint32 field. */
    public static int d(int field, int value) {
        return tagSize(field) + varintSize(value & 0xffffffffL);
    }

    /** Size of an int32 field. */
    public static int e(int field, int value) {
        return tagSize(field) + e(value);
    }

    /** Size of an int32 value without a tag. */
    public static int e(int value) {
        return varintSize(value);
    }

    /** ZigZag mapping of sint32 values: 0, -1, 1, -2 ... become 0, 1, 2, 3 ... */
    public static int zigzag(int value) {
        return (value << 1) ^ (value >> 31);
    }

    @Override
    public void writeBytes(int field, com.libs.proto.core.CompressedImage value) {
        a(field, value);
    }

    @Override
    public void writeBytes(int field, com.libs.protocol.codec.CompressedImage value) {
        a(field, (a) value);
    }

    @Override
    public void writeInt(int field, int value) {
        b(field, value);
    }

    @Override
    public void writeInt32(int field, int value) {
        b(field, value);
    }

    @Override
    public void writeInt64(int field, long value) {
        a(field, value);
    }

    @Override
    public void writeUInt32(int field, int value) {
        a(field, value);
    }

    @Override
    public void writeSInt32(int field, int value) {
        a(field, zigzag(value));
    }

    @Override
    public void writeString(int field, String value) {
        a(field, value);
    }

    @Override
    public void writeMessage(int field, f value) {
        a(field, value);
    }
}
