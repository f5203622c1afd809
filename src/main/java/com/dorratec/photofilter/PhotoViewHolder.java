/*
 * Holder for one ImageGridView cell that pairs a SelectableImageView with the URL it shows.
 * loadImage resets loaded, clears the current drawable and hands imageUrl, the image view, size
 * and options to g_2.a(), together with an ImageLoadListener that sets loaded back to true.
 */
package com.dorratec.photofilter;

import com.libs.c.b.d_2;
import com.libs.c.b.g_2;
import com.libs.recyclerview.bh;

class PhotoViewHolder extends bh {
    final ImageGridView owner;
    public String imageUrl = null;
    public SelectableImageView imageView = null;
    boolean loaded = false;

    public PhotoViewHolder(ImageGridView gridView, SelectableImageView itemView) {
        super(itemView);
        owner = gridView;
        imageView = itemView;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean value) {
        loaded = value;
    }

    public void loadImage(com.libs.c.b.a.f size, d_2 options) {
        loaded = false;
        // The old drawable is cleared first, so a reused holder does not keep showing its previous
        // image.
        imageView.setImageDrawable(null);
        g_2.a().a(this.imageUrl, true, new com.libs.c.b.e.b(imageView), size, options, new ImageLoadListener(this));
    }
}
