/*
 * Reloads the window's image grid whenever the observed media content reports a change.
 * PhotoFilterWindow registers it when the page opens and unregisters it on pause.
 */
package com.dorratec.photofilter;

import android.database.ContentObserver;
import android.os.Handler;

// 观察媒体仓库变化
class MediaChangeObserver extends ContentObserver {

    /** 操作执行者 */
    final PhotoFilterWindow owner;

    public MediaChangeObserver(PhotoFilterWindow owner,
                               Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.imageGrid.loadImages();
        super.onChange(selfChange);
    }
}
