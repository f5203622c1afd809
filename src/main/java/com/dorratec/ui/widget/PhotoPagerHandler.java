/*
 * Handler on a given looper that calls the pager's ready listener for message 1, when that
 * listener is set.
 */
package com.dorratec.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PhotoPagerHandler extends Handler {
    final PhotoViewPager pager;

    PhotoPagerHandler(PhotoViewPager pager, Looper looper) {
        super(looper);
        this.pager = pager;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Only what == 1 does anything; other codes are dropped without error.
        switch ( msg.what ) {
            case 1:
                if ( pager.pageTapListener != null ) {
                    pager.pageTapListener.onReady();                    
                }
                break;
        }
    }
}
