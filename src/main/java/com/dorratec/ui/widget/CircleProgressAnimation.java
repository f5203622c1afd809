/*
 * Animation that sweeps the progress bar's startOffset from 0 to 360 degrees as interpolated time
 * runs from 0 to 1, redrawing the bar on each frame.
 */
package com.dorratec.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CircleProgressAnimation extends Animation {
    final CustomProgressBar progressBar;

    CircleProgressAnimation(CustomProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1f) {
            progressBar.startOffset = 360;
        }
        // Linear mapping; for example, time 0.25 gives 90 degrees and time 1 gives 360.
        progressBar.startOffset = (int) (360 * interpolatedTime);
        progressBar.invalidate();
    }
}
