/*
 * Hides the owner's hint when its fade-out animation finishes, so the hint leaves the layout.
 */
package com.dorratec.register;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the hint once its fade-out has run.
 */
class HintFadeOutListener implements Animation.AnimationListener {

    final InputSubmitListener owner;

    HintFadeOutListener(InputSubmitListener submitListener) {
        owner = submitListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hint also stops taking space in the layout.
        owner.hintView.setVisibility(View.GONE);
    }
}
