/*
 * Callback interface that hands a raw touch MotionEvent to the listener.
 */
package com.dorratec.ui.widget;

import android.view.MotionEvent;

public interface OnMotionListener {
    void onMotion(MotionEvent event);
}
