/*
 * Holds an int id on field 1, a string label on field 2 and an int count on field 3, each guarded
 * by a has-flag. It uses the same a, h/g and readFrom pattern as the other classes here.
 */
package com.lorlerex.network.proto;

public final class Tag extends com.libs.b.a.f {
    public Tag() {
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    /**
     * The id is handled by b, e and g, like most int fields in Attachment.
     */
    private boolean hasId = false;
    private int id_ = 0;

    public int getId() {
        return this.id_;
    }

    public boolean hasId() {
        return this.hasId;
    }

    public Tag setId(int paramInt) {
        this.hasId = true;
        this.id_ = paramInt;
        return this;
    }

    private boolean hasLabel = false;
    private String label_ = "";

    public String getLabel() {
        return this.label_;
    }

    public boolean hasLabel() {
        return this.hasLabel;
    }

    /**
     * Null is ignored, keeping the earlier label and flag.
     */
    public Tag setLabel(String paramString) {
        if (paramString != null) {
            this.hasLabel = true;
            this.label_ = paramString;
        }
        return this;
    }

    /**
     * The count is an int like id but is handled by a, d and d; the two int fields are not
     * interchangeable in the coding methods.
     */
    private boolean hasCount = false;
    private int count_ = 0;

    public int getCount() {
        return this.count_;
    }

    public boolean hasCount() {
        return this.hasCount;
    }

    public Tag setCount(int paramInt) {
        this.hasCount = true;
        this.count_ = paramInt;
        return this;
    }

    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        if (hasId()) {
            paramByteStringCodedOutputStream.b(1, getId());
        }
        if (hasLabel()) {
            paramByteStringCodedOutputStream.a(2, getLabel());
        }
        if (hasCount()) {
            paramByteStringCodedOutputStream.a(3, getCount());
        }
    }

    private int memoizedSize = -1;

    @Override
    public int g() {
        int i = this.memoizedSize;
        if (i < 0) i = h();
        return i;
    }

    /**
     * Uses e for id, b for label and d for count, mirroring a, and caches the sum for g.
     */
    @Override
    public int h() {
        int i = 0;
        if (hasId()) i += com.libs.b.a.c.e(1, getId());
        if (hasLabel()) i += com.libs.b.a.c.b(2, getLabel());
        if (hasCount()) i += com.libs.b.a.c.d(3, getCount());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Tags are 8 = 1×8+0 for id, 18 = 2×8+2 for label and 24 = 3×8+0 for count; other tags go to
     * the inherited a.
     */
    public Tag readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                case 0:
                    return this;
                case 8:
                    setId(paramAnonymousByteStringCodedInputStream.g());
                    break;
                case 18:
                    setLabel(paramAnonymousByteStringCodedInputStream.e());
                    break;
                case 24:
                    setCount(paramAnonymousByteStringCodedInputStream.d());
                    break;
                default:
                    if (!a(paramAnonymousByteStringCodedInputStream, i)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
