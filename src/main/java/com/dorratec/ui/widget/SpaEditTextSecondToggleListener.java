/*
 * Switches from the photo panel to the emoji panel: it shows the emoji panel on top when the
 * animation starts and hides the photo panel when it ends.
 */
package com.dorratec.ui.widget;

import android.view.View;
import android.view.animation.Animation;

class SpaEditTextSecondToggleListener implements Animation.AnimationListener {
    final SpaEditText editText;

    SpaEditTextSecondToggleListener(SpaEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Raised and shown before the animation runs, so the transition is visible.
        editText.emojiPanel.bringToFront();
        editText.emojiPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        editText.photoPanel.setVisibility(View.GONE);
    }
}
