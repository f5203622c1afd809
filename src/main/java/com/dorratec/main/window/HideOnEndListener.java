package com.dorratec.main.window;

import com.libs.nineoldandroids.animation.Animator;
import com.libs.nineoldandroids.animation.AnimatorListenerAdapter;

class HideOnEndListener extends AnimatorListenerAdapter {
    final FlipAnimationListener owner;

    HideOnEndListener(FlipAnimationListener flipAnimationListener) {
        this.owner = flipAnimationListener;
    }

    @Override // com.libs.nineoldandroids.animation.AnimatorListenerAdapter, com.libs.nineoldandroids.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.owner.view.setVisibility(8);
    }
}
