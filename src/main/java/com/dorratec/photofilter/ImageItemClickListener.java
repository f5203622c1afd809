package com.dorratec.photofilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of the camera cell: a tap asks the grid's listener to open the camera.
 */
class ImageItemClickListener implements View.OnTouchListener {

    final ImageGridAdapter adapter;

    ImageItemClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, like the photo cells.
        if (event.getAction() == MotionEvent.ACTION_UP && this.adapter.grid.listener != null) {
            this.adapter.grid.listener.openCamera();
        }
        return true;
    }
}
