/*
 * Finishes the panel's slide-up: the showing flag, set true when show() began, goes back to false,
 * and the layout's animation is cleared.
 */
package com.dorratec.feed2;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GiftPanelShowAnimatorListener extends AnimatorListenerAdapter {
    final GiftPanelView panel;

    GiftPanelShowAnimatorListener(GiftPanelView panel) {
        this.panel = panel;
    }

    public void onAnimationEnd(Animator animator) {
        this.panel.showing = false;
        this.panel.panelLayout.clearAnimation();
    }
}
