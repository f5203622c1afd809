/*
 * Ends the mask's alpha animation: after a fade-out it hides the whole panel view, after a fade-in
 * it leaves visibility alone, and in both cases it clears the mask's animation.
 */
package com.dorratec.feed2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GiftPanelFadeAnimatorListener extends AnimatorListenerAdapter {
    final boolean fadeIn;
    final GiftPanelView panel;

    GiftPanelFadeAnimatorListener(GiftPanelView panel, boolean z) {
        this.panel = panel;
        this.fadeIn = z;
    }

    public void onAnimationEnd(Animator animator) {
        if (!this.fadeIn) {
            this.panel.setVisibility(View.GONE);
        }
        this.panel.maskView.clearAnimation();
    }
}
