/*
 * Forwards a tap on the capture span of HeadPhotoView's clickable text to the view's callback, and
 * does nothing when no callback is set.
 */
package com.dorratec.register;

import android.view.View;

import com.lorlerex.util.SpanClickListener;

class HeadPhotoCaptureListener implements SpanClickListener {

    HeadPhotoCaptureListener(HeadPhotoView headphotoview) {
        owner = headphotoview;
    }

    @Override
    public void onSpanClick(View view)
    {
        if(owner.callback != null)
            owner.callback.onCaptureClick(owner);
    }

    final HeadPhotoView owner;
}
