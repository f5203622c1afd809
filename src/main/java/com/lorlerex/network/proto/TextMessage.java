/*
 * Holds one optional string, text, on field 1, and moves it with the same flag-guarded a, h/g and
 * readFrom pattern as the other classes here.
 */
package com.lorlerex.network.proto;

public final class TextMessage extends com.libs.b.a.f {
    public TextMessage() {
    }

    @Override
    public com.libs.b.a.f b(com.libs.b.a.b paramByteStringCodedInputStream) {
        return readFrom(paramByteStringCodedInputStream);
    }

    /**
     * Defaults to the empty string with hasText false, so an untouched message passes nothing on.
     */
    private boolean hasText = false;
    private String text_ = "";

    public String getText() {
        return this.text_;
    }

    public boolean hasText() {
        return this.hasText;
    }

    /**
     * Null is ignored: an earlier text and its flag stay as they were.
     */
    public TextMessage setText(String paramString) {
        if (paramString != null) {
            this.hasText = true;
            this.text_ = paramString;
        }
        return this;
    }

    @Override
    public void a(com.libs.b.a.c paramByteStringCodedOutputStream) {
        if (hasText()) {
            paramByteStringCodedOutputStream.a(1, getText());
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
     * Either 0 or the static b result for field 1, stored for g.
     */
    @Override
    public int h() {
        int i = 0;
        if (hasText()) i += com.libs.b.a.c.b(1, getText());
        this.memoizedSize = i;
        return i;
    }

    /**
     * Tag 10 = 1×8+2 is the text; a repeated tag replaces it, and any other tag goes to the
     * inherited a.
     */
    public TextMessage readFrom(final com.libs.b.a.b paramAnonymousByteStringCodedInputStream) {
        while (true) {
            int i = paramAnonymousByteStringCodedInputStream.a();
            switch (i) {
                case 0:
                    return this;
                case 10:
                    setText(paramAnonymousByteStringCodedInputStream.e());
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
