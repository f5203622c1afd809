/*
 * Carries two values of type com.libs.b.a.a, a key on field 1 and a checksum on field 3, plus two
 * nested messages: a Record on field 2 and a Payload2 on field 4. The a method passes each flagged
 * field in number order to the given com.libs.b.a.c, and h adds up the matching static results and
 * caches them for g. The readFrom method fills fields by tag, creating a fresh nested object for
 * each nested occurrence. parseFrom starts from an empty instance and a byte array.
 */
package com.lorlerex.network.proto;

public final class FileMessage extends com.libs.b.a.f {
    public FileMessage() {
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    private boolean hasKey = false;
    /**
     * Starts at the static a constant of that type with hasKey false, so getKey never returns
     * null.
     */
    private com.libs.b.a.a key_ = com.libs.b.a.a.a;

    public com.libs.b.a.a getKey() {
        return this.key_;
    }

    public boolean hasKey() {
        return this.hasKey;
    }

    /**
     * A null argument is ignored, leaving the earlier key and flag unchanged.
     */
    public FileMessage setKey(com.libs.b.a.a paramByteString) {
        if (paramByteString != null) {
            this.hasKey = true;
            this.key_ = paramByteString;
        }
        return this;
    }

    private boolean hasRecord = false;
    /**
     * Stays null until setRecord or readFrom stores one, so check hasRecord before using
     * getRecord.
     */
    private Record record_ = null;

    public boolean hasRecord() {
        return this.hasRecord;
    }

    public Record getRecord() {
        return this.record_;
    }

    /**
     * Unlike setKey and setChecksum, a null argument throws NullPointerException instead of being
     * skipped.
     */
    public FileMessage setRecord(Record paramRecord) {
        if (paramRecord == null) throw new NullPointerException();
        this.hasRecord = true;
        this.record_ = paramRecord;
        return this;
    }

    private boolean hasChecksum = false;
    private com.libs.b.a.a checksum_ = com.libs.b.a.a.a;

    public com.libs.b.a.a getChecksum() {
        return this.checksum_;
    }

    public boolean hasChecksum() {
        return this.hasChecksum;
    }

    public FileMessage setChecksum(com.libs.b.a.a paramByteString) {
        if (paramByteString != null) {
            this.hasChecksum = true;
            this.checksum_ = paramByteString;
        }
        return this;
    }

    private boolean hasPayload = false;
    private Payload2 payload_ = null;

    public boolean hasPayload() {
        return this.hasPayload;
    }

    public Payload2 getPayload() {
        return this.payload_;
    }

    /**
     * Same null rule as setRecord; the stored Payload2 is the caller's object itself.
     */
    public FileMessage setPayload(Payload2 paramPayload2) {
        if (paramPayload2 == null) throw new NullPointerException();
        this.hasPayload = true;
        this.payload_ = paramPayload2;
        return this;
    }

    /**
     * Order is field 1, 2, 3, 4. Unset fields, including a null Record or Payload2, are never
     * passed on.
     */
    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        if (hasKey()) {
            paramByteStringCodedOutputStream.a(1, getKey());
        }
        if (hasRecord()) {
            paramByteStringCodedOutputStream.a(2, getRecord());
        }
        if (hasChecksum()) {
            paramByteStringCodedOutputStream.a(3, getChecksum());
        }
        if (hasPayload()) {
            paramByteStringCodedOutputStream.a(4, getPayload());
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
     * Adds the static b result for each flagged field and stores the total for g; 0 when nothing
     * is set.
     */
    @Override
    public int h() {
        int i = 0;
        if (hasKey()) i += com.libs.b.a.c.b(1, getKey());
        if (hasRecord()) i += com.libs.b.a.c.b(2, getRecord());
        if (hasChecksum()) i += com.libs.b.a.c.b(3, getChecksum());
        if (hasPayload()) i += com.libs.b.a.c.b(4, getPayload());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Every tag here uses type code 2: 10, 18, 26 and 34 are fields 1 to 4 (34 = 4×8+2). For
     * nested fields a new object is handed to the argument's a and then stored. A second field 2
     * therefore replaces the earlier Record rather than merging into it.
     */
    public FileMessage readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setKey(paramAnonymousByteStringCodedInputStream.f());
                    break;
                case 18: {
                    Record localRecord = new Record();
                    paramAnonymousByteStringCodedInputStream.a(localRecord);
                    setRecord(localRecord);
                    break;
                }
                case 26:
                    setChecksum(paramAnonymousByteStringCodedInputStream.f());
                    break;
                case 34: {
                    Payload2 localPayload2 = new Payload2();
                    paramAnonymousByteStringCodedInputStream.a(localPayload2);
                    setPayload(localPayload2);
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

    /**
     * Starts from a new FileMessage, so fields absent from the bytes keep their defaults and their
     * flags stay false.
     */
    public static FileMessage parseFrom(byte[] paramArrayOfByte) {
        return (FileMessage) (FileMessage) new FileMessage().b(paramArrayOfByte);
    }
}
