package com.dorratec.photofilter;

import android.view.ScaleGestureDetector;

/**
 * Maps each pinch update to one zoom step on the view.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CameraSurfaceView view;

    ScaleListener(CameraSurfaceView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A factor below 1 truncates to 0 (zoom out), from 1 up to 2 to 1 (zoom in)
        view.zoomDirection = (int) detector.getScaleFactor();
        // Assumes the camera is set; zoom support is not checked here.
        view.adjustZoom(view.camera.getParameters());
        return true;
    }
}
