/*
 * Drives an item view's progress from image-loader callbacks. The overload taking only url and
 * view sets 20, and the overload with a Bitmap sets 100, which hides the bar. The other two
 * overloads do nothing.
 */
package com.dorratec.ui.widget;

import android.graphics.Bitmap;
import android.view.View;

class PhotoLoadListener implements com.libs.c.b.f.a {
    final PhotoPagerAdapter adapter;
    final PhotoItemView itemView;

    PhotoLoadListener(PhotoPagerAdapter adapter, PhotoItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void a(String url, View view) {
        // Starts at 20 so the bar shows some progress at once; ImageProgressListener keeps the
        // same floor.
        itemView.setProgress(20);
    }

    @Override
    public void a(String url, View view, com.libs.c.b.a.b reason) {

    }

    @Override
    public void a(String url, View view, Bitmap image) {
        itemView.setProgress(100);
    }

    @Override
    public void b(String url, View view) {
    }
}
