/*
 * Reports the closing of CameraPanel's error dialog to the panel's listener as onDialogClosed, and
 * does nothing when no listener is set.
 */
package com.dorratec.photofilter;

import android.content.DialogInterface;

// 提示框关闭监听
class CameraDismissListener implements DialogInterface.OnDismissListener {

    /** 操作执行者 */
    final CameraPanel panel;

    CameraDismissListener(CameraPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(panel.listener != null) {
            panel.listener.onDialogClosed();
        }
    }
}
