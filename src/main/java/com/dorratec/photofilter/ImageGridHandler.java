/*
 * Runs grid work on the looper it is given. Message 0 refreshes the adapter, and message 1 reports
 * the current selectedPaths to the grid's listener when one is set.
 */
package com.dorratec.photofilter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// 照片列表消息处理
class ImageGridHandler extends Handler {

    /** 处理引用 */
    final ImageGridView grid;

    ImageGridHandler(ImageGridView grid, Looper looper) {
        super(looper);
        this.grid = grid;

    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                grid.refreshAdapter();
                break;

            case 1:
                if (grid.listener != null) {
                    grid.listener.onPathsSelected(grid.selectedPaths);
                }
            default:
                break;
        }
    }
}
