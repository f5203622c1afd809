/*
 * Counts how often the progress view's animation repeats by adding one to the view's reserved
 * field on each repeat; the start and end callbacks do nothing.
 */
package com.dorratec.ui.widget;

import android.view.animation.Animation;

class AlarmAnimationListener implements Animation.AnimationListener {
    final AlarmProgressView progressView;

    AlarmAnimationListener(AlarmProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        progressView.reserved++;

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }
}
