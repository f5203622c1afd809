// Stands in for the protobuf runtime's byte string (protobuf-micro's ByteStringMicro): an
// immutable run of bytes. Every instance is a com.libs.proto.core.CompressedImage; the other
// CompressedImage names are interfaces this class implements.
package com.libs.b.a;

import com.libs.proto.core.CompressedImage;

import java.nio.charset.Charset;

public abstract class a implements com.libs.proto.message.CompressedImage,
        com.libs.proto.data.CompressedImage, com.libs.protocol.codec.CompressedImage,
        com.libs.base.core.CompressedImage, com.libs.buffer.data.CompressedImage {

    static final Charset UTF8 = Charset.forName("UTF-8");

    /** The empty byte string. */
    public static final CompressedImage a = CompressedImage.of(new byte[0], 0, 0);

    private final byte[] bytes;

    /** Takes the array as it is; CompressedImage.of hands in a private copy. */
    protected a(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of the given bytes. */
    public static CompressedImage a(byte[] data) {
        return CompressedImage.of(data, 0, data.length);
    }

    /** The UTF-8 encoding of the text. */
    public static CompressedImage a(String text) {
        byte[] data = text.getBytes(UTF8);
        return CompressedImage.of(data, 0, data.length);
    }

    /** Number of bytes. */
    public int a() {
        return bytes.length;
    }

    /** A copy of the bytes. */
    public byte[] b() {
        return bytes.clone();
    }

    /** Copies the bytes into target at offset (used by the output stream). */
    void a(byte[] target, int offset) {
        System.arraycopy(bytes, 0, target, offset, bytes.length);
    }

    public byte[] toByteArray() {
        return b();
    }

    public byte[] getBytes() {
        return b();
    }

    public byte[] toBytes() {
        return b();
    }

    public int getSize() {
        return a();
    }

    /** The bytes decoded as UTF-8 text. */
    public String getMessage() {
        return new String(bytes, UTF8);
    }

    public String encode() {
        return getMessage();
    }
}
