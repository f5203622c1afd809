/*
 * Passes the captured image data and the camera from takePicture on to the panel's listener, and
 * drops them when no listener is set.
 */
package com.dorratec.photofilter;

import android.hardware.Camera;

// 拍照回调
class TakePictureCallback implements Camera.PictureCallback {

    /** 监听 */
    final CameraPanel panel;

    TakePictureCallback(CameraPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if(panel.listener != null) {
            panel.listener.onPictureTaken(data, camera);
        }
    }
}
