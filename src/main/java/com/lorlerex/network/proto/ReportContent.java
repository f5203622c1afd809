/*
 * Pairs an optional string with an optional nested ImageRef as fields 1 and 2; has-flags decide
 * what a(c) writes and what h() counts, and g() reuses the size h() last stored.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * What a report points at: a text and an image.
 *
 * Fields: 1 text (string), 2 image (ImageRef).
 */
public final class ReportContent extends f {
    private boolean hasText;
    private String text = "";

    private boolean hasImage;
    /**
     * Stays null until an image is set; hasImage, not a null check, guards both writing and
     * sizing.
     */
    private ImageRef image = null;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public String getText() {
        return text;
    }

    public boolean hasText() {
        return hasText;
    }

    public ReportContent setText(String value) {
        if (value != null) {
            hasText = true;
            this.text = value;
        }
        return this;
    }

    public ImageRef getImage() {
        return image;
    }

    public boolean hasImage() {
        return hasImage;
    }

    /**
     * Throws on null, while setText silently ignores null, so the two setters fail differently on
     * missing input.
     */
    public ReportContent setImage(ImageRef value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasImage = true;
        this.image = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasText()) {
            output.a(1, getText());
        }
        if (hasImage()) {
            output.a(2, getImage());
        }
    }

    /**
     * cachedSize is recomputed only while negative, so call h() after changing text or image to
     * get a current size.
     */
    @Override
    public int g() {
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasText()) {
            size += c.b(1, getText());
        }
        if (hasImage()) {
            size += c.b(2, getImage());
        }
        cachedSize = size;
        return size;
    }

    public ReportContent mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    setText(input.e());
                    break;
                }
                // 18 is field 2 with wire type 2 (2 × 8 + 2); the ImageRef is built fresh and
                // filled by input.a(value), so a repeated field 2 replaces the earlier image
                // rather than combining with it.
                case 18: {
                    ImageRef value = new ImageRef();
                    input.a(value);
                    setImage(value);
                    break;
                }
                default: {
                    if (!a(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
