/*
 * Ends a button press animation. It restores the view's full scale, clears the page's animating
 * flag so clicks are accepted again, and refreshes the page. Only then does it forward the same
 * end event to the listener for that button's action, if one was given.
 */
package com.dorratec.recommend;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ScaleRestoreListener extends AnimatorListenerAdapter {
    final RecommendPage page;
    final View view;
    final AnimatorListenerAdapter endListener;

    ScaleRestoreListener(RecommendPage recommendpage, View view2, AnimatorListenerAdapter animatorlisteneradapter) {
        page = recommendpage;
        view = view2;
        endListener = animatorlisteneradapter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        page.animating = false;
        page.refreshPage();
        if (endListener != null) {
            endListener.onAnimationEnd(animator);
        }
    }
}
