package com.dorratec.feed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Makes the navigation visible again once the exit animation has finished.
 */
class ReturnAnimListener extends
AnimatorListenerAdapter {

    final TitleBarClickHandler owner;

    ReturnAnimListener(TitleBarClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.owner.getPageContext().setNavVisible(true);
        super.onAnimationEnd(animation);
    }
}
