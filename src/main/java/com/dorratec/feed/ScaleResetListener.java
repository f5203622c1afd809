/*
 * End listener for playExpandAnimation: puts the content view's pivot back at 0,0 and its scale
 * back to 1, so the page is full size once the shrink ends.
 */
package com.dorratec.feed;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ScaleResetListener extends
AnimatorListenerAdapter {

    final CardListWindow owner;

    ScaleResetListener(CardListWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.contentView.setPivotX(0);
        owner.contentView.setPivotY(0);
        owner.contentView.setScaleX(1f);
        owner.contentView.setScaleY(1f);
    }
}
