/*
 * End listener for playCollapseAnimation: resets the content view's pivot to its top-left corner
 * and removes the faded mask from layout.
 */
package com.dorratec.feed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MaskHideListener extends
AnimatorListenerAdapter {

    final CardListWindow owner;

    MaskHideListener(CardListWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.contentView.setPivotX(0);
        owner.contentView.setPivotY(0);

        owner.cardAdapter.getMaskView().setVisibility(View.GONE);
    }
}
