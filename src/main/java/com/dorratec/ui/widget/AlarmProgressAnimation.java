/*
 * Drives an AlarmProgressView's arc on each frame: the sweep grows from 0 to 360 degrees while the
 * start angle turns a further 90 degrees from its reserved quarter.
 */
package com.dorratec.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class AlarmProgressAnimation extends Animation {
    final AlarmProgressView progressView;

    AlarmProgressAnimation(AlarmProgressView view) {
        this.progressView = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        this.progressView.endAngle = ((int)(360.0F * interpolatedTime));
        // Example: reserved 1 at interpolatedTime 0.5 gives a start angle of 90 + 45 = 135.
        this.progressView.startAngle = (this.progressView.reserved * 90 + (int)(90.0F * interpolatedTime));
        this.progressView.invalidate();
        super.applyTransformation(interpolatedTime, t);
    }
}
