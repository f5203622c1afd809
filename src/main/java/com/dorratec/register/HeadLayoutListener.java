/*
 * A layout callback that HeadPhotoView.initViews registers once; it sizes the head container to a
 * square from its measured width and stores that width back on the view.
 */
package com.dorratec.register;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class HeadLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener {

    HeadLayoutListener(HeadPhotoView headphotoview) {
        owner = headphotoview;
    }

    // Makes the head container square once its width has been measured.
    @Override
    public void onGlobalLayout()
    {
        // The stored width doubles as a done flag. While it is zero the container is resized, and
        // a measured width of zero leaves it zero, so the next layout pass tries again.
        if(owner.headLayoutWidth == 0)
        {
            owner.headLayoutWidth = owner.headContainer.getMeasuredWidth();
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)owner.headContainer.getLayoutParams();
            layoutparams.width = owner.headLayoutWidth;
            layoutparams.height = owner.headLayoutWidth;
            owner.headContainer.requestLayout();
        }
    }

    final HeadPhotoView owner;
}
