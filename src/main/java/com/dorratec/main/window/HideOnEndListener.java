/*
 * Ends a chained follow-up effect by setting the owning FlipAnimationListener's view to GONE, so a
 * page moved or faded off screen is no longer drawn or laid out.
 */
package com.dorratec.main.window;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideOnEndListener extends AnimatorListenerAdapter {
    final FlipAnimationListener owner;

    HideOnEndListener(FlipAnimationListener flipAnimationListener) {
        this.owner = flipAnimationListener;
    }

    @Override // com.nineoldandroids.animation.AnimatorListenerAdapter, com.nineoldandroids.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.owner.view.setVisibility(View.GONE);
    }
}
