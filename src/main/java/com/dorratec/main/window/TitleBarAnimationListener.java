/*
 * Ends a title bar animation: the bar finishes its animation state, refreshes badges and clears
 * animating before notifyAnimationEnd, so code run from that notification no longer sees the flag
 * set.
 */
package com.dorratec.main.window;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class TitleBarAnimationListener extends AnimatorListenerAdapter {
    final TitleBarView titleBar;

    TitleBarAnimationListener(TitleBarView paramTitleBarView) {
        titleBar = paramTitleBarView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        titleBar.endAnimation(true);
        titleBar.refreshBadges();
        titleBar.animating = false;
        titleBar.notifyAnimationEnd();
    }
}
