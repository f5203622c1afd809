package com.dorratec.feed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Goes back to the card stack below once the cards' exit animation has finished.
 */
class ReturnAnimListener extends
AnimatorListenerAdapter {

    final TitleBarClickHandler owner;

    ReturnAnimListener(TitleBarClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.owner.getPageContext().goBack(true);
        super.onAnimationEnd(animation);
    }
}
