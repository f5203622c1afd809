/*
 * Notifications from CameraSwitcherView for dialog closing, cancel and a confirmed photo file.
 */
package com.dorratec.photofilter;

import java.io.File;

public interface PhotoFilterCallback {

    /** 相机提示框关闭 */
    void onDialogClosed();

    /** 取消拍照 */
    void onCancel();

    /** 照片文件回调 */
    void onPhotoSaved(File file);
}
