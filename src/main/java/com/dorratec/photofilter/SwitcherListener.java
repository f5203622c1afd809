/*
 * Sends photo preview actions to the container: retake shows the camera again, and confirm passes
 * the photo file to the container's callback when one is set.
 */
package com.dorratec.photofilter;

import java.io.File;

// 切换页面监听
class SwitcherListener implements ActionListener {

    /** 触发者(拍照界面容器) */
    final CameraSwitcherView container;

    SwitcherListener(CameraSwitcherView container) {
        this.container = container;
    }

    @Override
    public void onRetake() {
        container.showCamera();
    }

    @Override
    public void onConfirm(File sectionPhotoFile) {
        if(container.callback != null) {
            container.callback.onPhotoSaved(sectionPhotoFile);
        }
    }
}
