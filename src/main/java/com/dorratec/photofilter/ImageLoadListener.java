/*
 * Load callback for one PhotoViewHolder. The overload given a failure reason marks the holder
 * loaded. The overload given a Bitmap also records the image URI in the grid's loadedUris. The
 * other two overloads take no action.
 */
package com.dorratec.photofilter;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.libs.c.b.f.a {
    final PhotoViewHolder holder;

    ImageLoadListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, com.libs.c.b.a.b failReason) {
        holder.loaded = true;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.loaded = true;
        holder.owner.loadedUris.add(imageUri);
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
