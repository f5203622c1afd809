/*
 * Listens to the hint's fade-in animation: it makes the hint view visible as the fade starts and,
 * when the fade ends, starts the fade-out animation it was given, chaining the two.
 */
package com.dorratec.register;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener {

    final InputSubmitListener owner;
    final AlphaAnimation nextAnimation;

    FadeInAnimationListener(InputSubmitListener submitListener, AlphaAnimation fadeOutAnimation) {
        owner = submitListener;
        nextAnimation = fadeOutAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view is made visible here so the hint shows for the whole fade-in rather than only
        // after it.
        owner.hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.hintView.startAnimation(nextAnimation);
    }
}
