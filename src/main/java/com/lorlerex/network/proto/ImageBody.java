/*
 * Holds one optional nested ImageRef in field 1 behind a presence flag: it is written only once
 * set, h caches its size for g, and mergeFrom creates a new ImageRef for each tag 10.
 */
package com.lorlerex.network.proto;

import com.libs.b.a.b;
import com.libs.b.a.c;
import com.libs.b.a.f;

/**
 * Content of an image chat message.
 *
 * Fields: 1 image (ImageRef).
 */
public final class ImageBody extends f {
    private boolean hasImage;
    private ImageRef image = null;

    private int cachedSize = -1;

    @Override
    public f b(b input) {
        return mergeFrom(input);
    }

    public ImageRef getImage() {
        return image;
    }

    public boolean hasImage() {
        return hasImage;
    }

    /**
     * A null image throws NullPointerException; nothing in this class unsets the field once a
     * value is stored.
     */
    public ImageBody setImage(ImageRef value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hasImage = true;
        this.image = value;
        return this;
    }

    @Override
    public void a(c output) {
        if (hasImage()) {
            output.a(1, getImage());
        }
    }

    /**
     * Returns the cached size, running h only while cachedSize is still -1.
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
        if (hasImage()) {
            size += c.b(1, getImage());
        }
        cachedSize = size;
        return size;
    }

    public ImageBody mergeFrom(b input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    ImageRef value = new ImageRef();
                    input.a(value);
                    setImage(value);
                    break;
                }
                // Other tags go to the inherited a(input, tag), and a false result stops the
                // merge, keeping the image read so far.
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
