/*
 * Grid cell image view with square corners that consumes every touch event and turns each
 * ACTION_UP into a click.
 */
package com.dorratec.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.dorratec.ui.imageview.LoadingImageView;

// a view representing a grid item
class ImageItemView extends LoadingImageView {
    final ImageGroupItem owner;

    public ImageItemView(ImageGroupItem owner, Context context) {
        super(context);
        this.owner = owner;
        setRoundRadius(0);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                performClick();
                break;
        }

        // Returning true for every event, including ACTION_DOWN, keeps the gesture here so the
        // later ACTION_UP arrives. No super or parent handling runs.
        return true;
    }


}
