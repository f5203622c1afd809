/*
 * Ends a mask view animation. It clears the owner's animating flag and can remove the animated
 * view from the owner's mask list. It then lays out the mask views again and resets the tips
 * translation.
 */
package com.dorratec.ui.widget;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MaskAnimationEndListener extends AnimatorListenerAdapter {
    final MaskHorizontalViews owner;
    private View target = null;
    private boolean removeTarget = false;

    public MaskAnimationEndListener(MaskHorizontalViews owner, View target,
                                    boolean removeTarget) {
        super();
        this.owner = owner;
        this.target = target;
        this.removeTarget = removeTarget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animating = false;
        if (removeTarget) {
            owner.maskViews.remove(target);

            // The removed view's translation and scale go back to identity so it carries no
            // leftover transform.
            target.setTranslationX(0f);
            target.setScaleX(1f);
            target.setScaleY(1f);
        }

        // The layout runs after the removal, so the remaining mask views close the gap.
        owner.layoutMaskViews();
        owner.resetTipsTranslation();
    }
}
