/*
 * Global-layout callback that cropAndSave registers once; after the new bitmap is laid out, it
 * reapplies the selected crop ratio to the CropView.
 */
package com.dorratec.photofilter;

import android.view.ViewTreeObserver;

class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CropWindow window;

    CropLayoutListener(CropWindow window) {
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        window.cropView.applySelectedRatio();
    }
}
