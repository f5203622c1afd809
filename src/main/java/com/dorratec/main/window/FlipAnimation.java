/*
 * Slides the current child of a GestureViewFlipper horizontally from startX by deltaX, updating
 * the flipper's shared dragProgress and sending page-progress notifications each frame. On the
 * final frame it settles the outcome: a page that ended more than half its width to the right is
 * removed and the index steps back, otherwise the pages snap back into place. It then clears the
 * flipper's animating and dragging flags.
 */
package com.dorratec.main.window;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FlipAnimation extends Animation {
    final int deltaX;
    final GestureViewFlipper flipper;
    final int startX;

    FlipAnimation(GestureViewFlipper gestureViewFlipper, int startX, int deltaX) {
        this.flipper = gestureViewFlipper;
        this.startX = startX;
        this.deltaX = deltaX;
    }

    @Override // android.view.animation.Animation
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Once the flipper's animating flag is cleared, frames only invalidate.
        if (this.flipper.animating) {
            View childAt = this.flipper.getChildAt(this.flipper.currentIndex);
            if (interpolatedTime < 1.0f) {
                childAt.setTranslationX(this.startX + (this.deltaX * interpolatedTime));
                // Progress is translation as a fraction of width, e.g. 300px on a 600px child
                // gives 0.5.
                this.flipper.dragProgress = childAt.getTranslationX() / childAt.getWidth();
                this.flipper.notifyPageProgress(this.flipper.currentIndex, this.flipper.dragProgress);
                if (this.flipper.currentIndex > 0) {
                    View childAt2 = this.flipper.getChildAt(this.flipper.currentIndex - 1);
                    // The page below follows at half speed from minus half its width: progress 0.5
                    // places it at -0.25 of its width.
                    childAt2.setTranslationX(((this.flipper.dragProgress - 1.0f) * childAt2.getWidth()) / 2.0f);
                }
            } else {
                // Past the halfway point the top page is dismissed and reported as deselected;
                // otherwise the page below is hidden again.
                if (childAt.getTranslationX() > childAt.getWidth() / 2) {
                    View childAt3 = this.flipper.getChildAt(this.flipper.currentIndex);
                    this.flipper.removeView(childAt3);
                    this.flipper.notifyPageSelected(this.flipper.currentIndex, false);
                    this.flipper.setCurrentIndex(this.flipper.currentIndex - 1, false);
                } else {
                    if (this.flipper.currentIndex > 0) {
                        View childAt4 = this.flipper.getChildAt(this.flipper.currentIndex - 1);
                        childAt4.setTranslationX(0.0f);
                        childAt4.setVisibility(View.GONE);
                    }
                    childAt.setTranslationX(0.0f);
                    this.flipper.notifyPageSelected(this.flipper.currentIndex, true);
                }
                this.flipper.dragProgress = 0.0f;
                this.flipper.animating = false;
                this.flipper.dragging = false;
            }
        }
        this.flipper.invalidate();
    }
}
