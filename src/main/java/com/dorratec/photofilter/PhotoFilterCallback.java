package com.dorratec.photofilter;

import java.io.File;

/**
 * Callbacks from the camera container to the page that hosts it.
 */
public interface PhotoFilterCallback {

    /** 相机提示框关闭 */
    void openSystemPicker();

    /** 取消拍照 */
    void onCameraReady();

    /** 照片文件回调 */
    void onPhotoSaved(File file);
}
