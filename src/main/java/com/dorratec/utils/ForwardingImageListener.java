package com.dorratec.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Simple listener wrapper. Forwards a loaded, non-null bitmap to the
 * registered listener.
 */
final class ForwardingImageListener implements com.libs.c.b.f.a {

    /**
     * Set by the creator; while it is null, loaded bitmaps are dropped.
     */
    BitmapCallback listener;

    @Override
    public void a(String imageUri, View view) {
        // no-op
    }

    @Override
    public void b(String imageUri, View view) {
        // no-op
    }

    @Override
    public void a(String imageUri, View view, com.libs.c.b.a.b parms) {
        // no-op
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        // Failed or empty loads never reach the listener, so it only receives real bitmaps.
        if (loadedImage != null && listener != null) {
            listener.onBitmapLoaded(imageUri, view, loadedImage);
        }
    }
}
