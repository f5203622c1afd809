/*
 * Animator listener that calls pulseHeart on its RecommendEnvelopView when the animation it is
 * added to ends.
 */
package com.dorratec.recommend;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ShowAnimEndListener extends AnimatorListenerAdapter {
    final RecommendEnvelopView view;

    ShowAnimEndListener(RecommendEnvelopView view) {
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        view.pulseHeart();
    }
}
