/*
 * Animator listener that calls showEnvelope on its RecommendEnvelopView when the animation it is
 * added to ends, chaining that call onto the animation.
 */
package com.dorratec.recommend;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideAnimEndListener extends AnimatorListenerAdapter {
    final RecommendEnvelopView view;

    HideAnimEndListener(RecommendEnvelopView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.showEnvelope();
    }
}
