/*
 * Animation that moves a shine offset across a host view. The offset is written into the text
 * view's shineOffset, and the host is redrawn on each frame until the animation ends.
 */
package com.dorratec.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShineAnimation extends Animation {
    final ShiningTextView textView;
    private View hostView;
    private int shineWidth;

    public ShineAnimation(ShiningTextView textView, View hostView, int shineWidth) {
        this.textView = textView;
        this.hostView  = hostView;
        this.shineWidth = shineWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (!hasEnded()) {
            int startOffset = this.shineWidth / 4;
            // Sweeps across twice the host width. For example, shineWidth 40 and width 200 give 10
            // - 40 = -30 at time 0 and 10 + 400 - 40 = 370 at time 1.
            textView.shineOffset = (int) (startOffset + (this.hostView.getWidth() * 2 * interpolatedTime - this.shineWidth));
            this.hostView.invalidate();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }
}
