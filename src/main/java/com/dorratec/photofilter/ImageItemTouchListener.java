/*
 * Gives photo cells single selection when a touch is released.
 */
package com.dorratec.photofilter;

import android.view.MotionEvent;
import android.view.View;

class ImageItemTouchListener implements View.OnTouchListener {

    /** 展示操作 */
    final ImageGridAdapter adapter;
    /** 每一张照片项 */
    final PhotoItem item;
    final SelectableImageView imageView;

    ImageItemTouchListener(ImageGridAdapter adapter, PhotoItem item, SelectableImageView imageView) {
        this.adapter = adapter;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The earlier state is read, everything is cleared without a notification, and the path is
        // added back only if it was not selected, so tapping a selected photo deselects it.
        // Example: with [A] selected, tapping B gives [B], and tapping B again gives []. One
        // message then reports the result.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean contains = this.adapter.grid.selectedPaths.contains(item.path);
            this.adapter.grid.setAllImageUnSelected(false);

            if (!contains) {
                this.adapter.grid.selectedPaths.add(item.path);
                this.imageView.setSelected(true);
            }
            this.adapter.grid.sendRefreshMessage();
        }
        return true;
    }
}
