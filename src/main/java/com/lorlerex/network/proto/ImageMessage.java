/*
 * Wraps a single optional Record carried on field 3, using the same flag-guarded a, h/g and
 * readFrom pattern as the other classes here; parseFrom builds one from a byte array.
 */
package com.lorlerex.network.proto;

public final class ImageMessage extends com.libs.b.a.f {
    public ImageMessage() {
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    private boolean hasRecord = false;
    private Record record_ = null;

    public boolean hasRecord() {
        return this.hasRecord;
    }

    public Record getRecord() {
        return this.record_;
    }

    /**
     * Null throws NullPointerException; hasRecord becomes true only through this setter.
     */
    public ImageMessage setRecord(Record paramRecord) {
        if (paramRecord == null) throw new NullPointerException();
        this.hasRecord = true;
        this.record_ = paramRecord;
        return this;
    }

    /**
     * Field 3 is the only field; with no Record set, nothing is passed to the argument.
     */
    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        if (hasRecord()) {
            paramByteStringCodedOutputStream.a(3, getRecord());
        }
    }

    private int memoizedSize = -1;

    @Override
    public int g() {
        int i = this.memoizedSize;
        if (i < 0)
            i = h();
        return i;
    }

    /**
     * Either 0 or the static b result for field 3; stored for later g calls.
     */
    @Override
    public int h() {
        int i = 0;
        if (hasRecord()) i += com.libs.b.a.c.b(3, getRecord());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Only tag 26 = 3×8+2 is matched. Any other tag goes to the inherited a, and a repeated 26
     * replaces the earlier Record with a fresh one.
     */
    public ImageMessage readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                case 0:
                    return this;
                case 26: {
                    Record localRecord = new Record();
                    paramAnonymousByteStringCodedInputStream.a(localRecord);
                    setRecord(localRecord);
                    break;
                }
                default:
                    if (!a(paramAnonymousByteStringCodedInputStream, i)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static ImageMessage parseFrom(byte[] paramArrayOfByte) {
        return (ImageMessage) (ImageMessage) new ImageMessage().b(paramArrayOfByte);
    }
}
