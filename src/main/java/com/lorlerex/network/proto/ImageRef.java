/*
 * Holds an optional url string and two optional int32 values, width and height, in fields 1 to 3.
 * Each setter raises a presence flag; a(c) writes only flagged fields in that order, h totals
 * their sizes into cachedSize for g, and mergeFrom sends tags 10, 16 and 24 back to the setters.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * An uploaded image: its URL and size in pixels.
 *
 * Fields: 1 url (string), 2 width, 3 height (int32).
 */
public final class ImageRef extends f {
    private boolean hasUrl;
    private String url = "";

    private boolean hasWidth;
    private int width = 0;

    private boolean hasHeight;
    private int height = 0;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public String getUrl() {
        return url;
    }

    public boolean hasUrl() {
        return hasUrl;
    }

    /**
     * A null url is dropped: hasUrl and the stored url stay as they were, so getUrl returns ""
     * until a non-null value arrives.
     */
    public ImageRef setUrl(String value) {
        if (value != null) {
            hasUrl = true;
            this.url = value;
        }
        return this;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasWidth() {
        return hasWidth;
    }

    /**
     * Setting 0 still marks width present, so it is written, unlike a width that was never set;
     * height follows the same rule.
     */
    public ImageRef setWidth(int value) {
        hasWidth = true;
        this.width = value;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public boolean hasHeight() {
        return hasHeight;
    }

    public ImageRef setHeight(int value) {
        hasHeight = true;
        this.height = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasUrl()) {
            output.a(1, getUrl());
        }
        if (hasWidth()) {
            output.b(2, getWidth());
        }
        if (hasHeight()) {
            output.b(3, getHeight());
        }
    }

    @Override
    public int g() {
        // g runs h only while cachedSize is -1; setters leave it alone, so a later change shows
        // only after h runs again.
        if (cachedSize < 0) {
            h();
        }
        return cachedSize;
    }

    @Override
    public int h() {
        int size = 0;
        if (hasUrl()) {
            size += c.b(1, getUrl());
        }
        if (hasWidth()) {
            size += c.e(2, getWidth());
        }
        if (hasHeight()) {
            size += c.e(3, getHeight());
        }
        cachedSize = size;
        return size;
    }

    public ImageRef mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            // Tags are field number times 8 plus a wire type: 10 = 1*8+2 for the url, 16 = 2*8 and
            // 24 = 3*8 for the two ints.
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    setUrl(input.e());
                    break;
                }
                case 16: {
                    setWidth(input.g());
                    break;
                }
                case 24: {
                    setHeight(input.g());
                    break;
                }
                // Any other tag goes to the inherited a(input, tag); a false result ends the
                // merge.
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
