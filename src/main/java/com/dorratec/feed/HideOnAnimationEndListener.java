/*
 * Animator listener that sets its target view to GONE when the animation ends, so the view stops
 * taking layout space afterward.
 */
package com.dorratec.feed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final CardSquareView owner;
    final View target ;

    HideOnAnimationEndListener(CardSquareView owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        target.setVisibility(View.GONE);
    }

}
