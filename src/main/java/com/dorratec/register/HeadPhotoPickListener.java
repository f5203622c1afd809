/*
 * Forwards a tap on the pick span of HeadPhotoView's clickable text to the view's callback, and
 * does nothing when no callback is set.
 */
package com.dorratec.register;

import android.view.View;

import com.lorlerex.util.SpanClickListener;

class HeadPhotoPickListener implements SpanClickListener {

    HeadPhotoPickListener(HeadPhotoView headphotoview) {
        owner = headphotoview;
    }

    @Override
    public void onSpanClick(View view)
    {
        if(owner.callback != null)
            owner.callback.onPickClick(owner);
    }

    final HeadPhotoView owner;
}
