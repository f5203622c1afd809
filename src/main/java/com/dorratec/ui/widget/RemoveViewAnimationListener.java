/*
 * The index is fixed when the listener is made, so it must still name the same slot when the
 * animation ends.
 */
package com.dorratec.ui.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

// drops the flying image, then removes the slot
class RemoveViewAnimationListener extends AnimatorListenerAdapter {
    final MultipleImageView owner;
    final int index;

    RemoveViewAnimationListener(MultipleImageView owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    public void onAnimationEnd(Animator animation) {
        owner.removeView(owner.flyingImage);
        // The view is removed before the slot, so the flying image is gone before the slots
        // change.
        owner.removeSlot(index);
    }
}
