// Stands in for the protobuf runtime's coded input stream (protobuf-micro's
// CodedInputStreamMicro): reads the standard protobuf wire format from a byte array. The readable
// reader names (ProtoReader, ProtoInput, WireInput) are interfaces this class implements.
package com.libs.b.a;

import com.libs.proto.core.CompressedImage;

public class b implements com.libs.proto.core.ProtoReader, com.libs.proto.io.ProtoInput,
        com.libs.protocol.codec.WireInput {

    private final byte[] buffer;
    private int pos;
    /** End of the message being read: the buffer's end or a nested message's end. */
    private int limit;
    int lastTag;

    b(byte[] data, int offset, int length) {
        buffer = data;
        pos = offset;
        limit = offset + length;
    }

    /** Reads a field tag; 0 at the end of the current message. */
    public int a() {
        if (pos == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = rawVarint32();
        if ((lastTag >>> 3) == 0) {
            throw new e("field number 0 in tag");
        }
        return lastTag;
    }

    /** Reads a length-delimited nested message into the given one. */
    public void a(f message) {
        int length = rawVarint32();
        if (length < 0 || length > limit - pos) {
            throw new e("message length out of range");
        }
        // Nested messages are read without a depth limit, unlike the protobuf runtime, which stops
        // at a fixed recursion limit.
        int outerLimit = limit;
        limit = pos + length;
        message.b(this);
        if (lastTag != 0 || pos != limit) {
            throw new e("nested message did not end at its length");
        }
        limit = outerLimit;
    }

    /** int32 value (a plain varint; negative values take ten bytes). */
    public int g() {
        return rawVarint32();
    }

    /** uint32 value (a plain varint of the 32 bits). */
    public int d() {
        return rawVarint32();
    }

    /** int64 value. */
    public long c() {
        return rawVarint64();
    }

    /** UTF-8 string. */
    public String e() {
        int length = length();
        String text = new String(buffer, pos, length, a.UTF8);
        pos += length;
        return text;
    }

    /** Length-delimited bytes. */
    public CompressedImage f() {
        int length = length();
        CompressedImage bytes = CompressedImage.of(buffer, pos, length);
        pos += length;
        return bytes;
    }

    /**
     * Skips the field whose tag was just read. Returns false for an end-group tag, which ends the
     * message being read.
     */
    boolean a(int tag) {
        switch (tag & 7) {
            case 0:
                rawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(length());
                return true;
            case 3: {
                int end = (tag & ~7) | 4;
                int next;
                do {
                    next = a();
                } while (next != 0 && a(next));
                if (lastTag != end) {
                    throw new e("group not ended by its end tag");
                }
                return true;
            }
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new e("invalid wire type " + (tag & 7));
        }
    }

    private int length() {
        int length = rawVarint32();
        if (length < 0 || length > limit - pos) {
            throw new e("length out of range");
        }
        return length;
    }

    private void skip(int count) {
        if (count > limit - pos) {
            throw new e("truncated field");
        }
        pos += count;
    }

    private int rawVarint32() {
        return (int) rawVarint64();
    }

    private long rawVarint64() {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos == limit) {
                throw new e("truncated varint");
            }
            byte next = buffer[pos++];
            value |= (long) (next & 0x7f) << shift;
            if (next >= 0) {
                return value;
            }
        }
        throw new e("malformed varint");
    }

    @Override
    public int readTag() {
        return a();
    }

    @Override
    public void readMessage(f message) {
        a(message);
    }

    @Override
    public CompressedImage readBytes() {
        return f();
    }

    @Override
    public int readInt() {
        return g();
    }

    @Override
    public int readInt32() {
        return g();
    }

    @Override
    public long readInt64() {
        return c();
    }

    @Override
    public String readString() {
        return e();
    }

    @Override
    public int readUInt32() {
        return d();
    }

    @Override
    public int readSInt32() {
        int n = d();
        return (n >>> 1) ^ -(n & 1);
    }
}
