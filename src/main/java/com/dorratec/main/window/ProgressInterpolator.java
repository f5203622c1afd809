/*
 * Linear interpolator that reports each raw input fraction to a ProgressListener before returning
 * it unchanged, turning the animation's timing calls into per-frame progress callbacks.
 */
package com.dorratec.main.window;

import android.view.animation.LinearInterpolator;

class ProgressInterpolator extends LinearInterpolator {
    final TransitionAnimator builder;
    private final ProgressListener listener;

    public ProgressInterpolator(TransitionAnimator transitionAnimator, ProgressListener progressListener) {
        this.builder = transitionAnimator;
        this.listener = progressListener;
    }

    @Override // android.view.animation.LinearInterpolator, android.view.animation.Interpolator
    public float getInterpolation(float input) {
        this.listener.onProgress(input);
        return input;
    }
}
