/*
 * Finishes the panel's slide-down: hides the panel view, resets its showing flag to false and
 * clears the sliding layout's animation.
 */
package com.dorratec.feed2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class GiftPanelHideAnimatorListener extends AnimatorListenerAdapter {
    final GiftPanelView panel;

    GiftPanelHideAnimatorListener(GiftPanelView panel) {
        this.panel = panel;
    }

    public void onAnimationEnd(Animator animator) {
        this.panel.setVisibility(View.GONE);
        this.panel.showing = false;
        this.panel.panelLayout.clearAnimation();
    }
}
