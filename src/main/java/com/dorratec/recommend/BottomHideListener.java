/*
 * Animator callback that sets the page's hiddenPanel to GONE once its slide-down animation ends,
 * so the panel leaves the layout after moving off screen.
 */
package com.dorratec.recommend;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class BottomHideListener extends AnimatorListenerAdapter {
    final RecommendPage page;

    BottomHideListener(RecommendPage recommendpage) {
        page = recommendpage;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        page.hiddenPanel.setVisibility(View.GONE);
    }
}
