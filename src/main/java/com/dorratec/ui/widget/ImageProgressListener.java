/*
 * Turns download progress counts from the image loader into a percentage for the item view's
 * progress bar, never showing less than 20.
 */
package com.dorratec.ui.widget;

import android.view.View;

class ImageProgressListener implements com.libs.c.b.f.b {
    final PhotoPagerAdapter adapter;
    final PhotoItemView itemView;

    ImageProgressListener(PhotoPagerAdapter adapter, PhotoItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void a(String url, View view, int current, int total) {
        // Integer percentage with a floor of 20, matching the value set when a load begins; for
        // example, 10 of 200 gives 5, which is raised to 20.
        int progress = current * 100 / total;
        if(progress < 20) {
            progress = 20;
        }
        itemView.setProgress(progress);
    }
}
