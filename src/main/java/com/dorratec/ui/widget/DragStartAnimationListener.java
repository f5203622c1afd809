/*
 * When a badge's fly-in animation finishes, clears the owner's animating flag, takes the flying
 * image out of the owner and starts a platform drag of the badge. The drag shadow is the badge's
 * own image, drawn at the owner's small size.
 */
package com.dorratec.ui.widget;

import android.graphics.drawable.BitmapDrawable;

import com.dorratec.R;
import com.lorlerex.ui.badge.BadgeImageView;
import com.lorlerex.util.BitmapUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

// starts the system drag of the badge once the animation ends
class DragStartAnimationListener extends AnimatorListenerAdapter {
    final MultipleImageView owner;
    final BadgeImageView badge;

    DragStartAnimationListener(MultipleImageView owner, BadgeImageView badge) {
        super();
        this.owner = owner;
        this.badge = badge;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animating = false;

        owner.removeView(owner.flyingImage);
        // If the platform refuses the drag, the owner redraws its badges. If the drag starts, the
        // badge's image gets a mask color from resources while it is dragged.
        if (!badge.startDrag(null, new ImageDragShadowBuilder(badge, owner.smallSize, owner.smallSize, new BitmapDrawable(BitmapUtils.drawableToBitmap(badge.getImageView().getDrawable()))), null, 0)) {
            owner.refreshBadges();
        } else {
            badge.getImageView().setMaskColor(owner.getResources().getColor(R.color.dy));
        }
    }
}
