/*
 * Autofocus callback that CameraSurfaceView creates for each tap and passes to Camera.autoFocus;
 * it keeps the view that created it.
 */
package com.dorratec.photofilter;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
    final CameraSurfaceView view;

    AutoFocusListener(CameraSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
