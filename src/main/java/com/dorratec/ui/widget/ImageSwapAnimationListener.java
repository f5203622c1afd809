/*
 * After a swap animation, commits the owner's pending slot assignments. It then resets slots and
 * refreshes badges, records the new selected position, or both, and finally clears the animating
 * flag.
 */
package com.dorratec.ui.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ImageSwapAnimationListener extends AnimatorListenerAdapter {
    final MultipleImageView owner;
    final int index;

    ImageSwapAnimationListener(MultipleImageView owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // copy pending slot into place
        int count = owner.pendingSlots.size();
        for (int i = 0; i < count; ++i) {
            // Entries are written key by key over existing ones; pendingSlots itself is not
            // cleared here.
            owner.slots.put(owner.pendingSlots.keyAt(i), owner.pendingSlots.valueAt(i));
        }

        // Integer.MAX_VALUE marks "no target index". In that case, or while a drag is inside the
        // owner, slots are reset and badges redrawn.
        if (index == Integer.MAX_VALUE || owner.dragEntered) {
            owner.resetSlots();
            owner.refreshBadges();
        }

        if (index != Integer.MAX_VALUE) {
            owner.selectedPosition = index;
        }

        if (owner.animating) {
            owner.animating = false;
        }
    }
}
