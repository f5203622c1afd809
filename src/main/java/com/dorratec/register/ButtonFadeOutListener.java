/*
 * Chains the button's two animations: when the fade-out given to it ends, the fade-in held here
 * starts on the same view.
 */
package com.dorratec.register;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Runs the button's fade-in given at construction once its fade-out has run.
 */
class ButtonFadeOutListener implements Animation.AnimationListener {

    final InputSubmitListener owner;
    final AlphaAnimation nextAnimation;

    ButtonFadeOutListener(InputSubmitListener submitListener, AlphaAnimation fadeInAnimation) {
        owner = submitListener;
        nextAnimation = fadeInAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs on the owner's buttonView, so the fade-in plays on the view the fade-out just ran
        // on.
        owner.buttonView.startAnimation(nextAnimation);
    }
}
