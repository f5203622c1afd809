package com.libs.simplefacebook.entities;

import android.graphics.Bitmap;

/**
 * Stands in for Simple Facebook's photo: one read from an album has a source address; one built to
 * publish goes nowhere here, so its image and name are not kept.
 */
public class Photo {

    private final String source;

    public Photo(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class Builder {

        public Builder setImage(Bitmap image) {
            return this;
        }

        public Builder setName(String name) {
            return this;
        }

        public Photo build() {
            return new Photo(null);
        }
    }
}
