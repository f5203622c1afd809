/*
 * Switches from the emoji panel to the photo panel: it shows the photo panel on top when the
 * animation starts and hides the emoji panel when it ends.
 */
package com.dorratec.ui.widget;

import android.view.View;
import android.view.animation.Animation;

class SpaEditTextFirstToggleListener implements Animation.AnimationListener {
    final SpaEditText editText;

    SpaEditTextFirstToggleListener(SpaEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Raised and shown before the animation runs, so the transition is visible.
        editText.photoPanel.bringToFront();
        editText.photoPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        editText.emojiPanel.setVisibility(View.GONE);
    }
}
