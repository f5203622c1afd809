/*
 * Hides a WarningTextView's warning text with GONE once the animation ends, so the text no longer
 * takes layout space.
 */
package com.dorratec.register;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideOnAnimationEnd extends AnimatorListenerAdapter {

    final WarningTextView warningView;

    HideOnAnimationEnd(WarningTextView view) {
        warningView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        warningView.warningText.setVisibility(View.GONE);
    }
}
