/*
 * Watches one page transition on a GestureViewFlipper child, tracking the transition type in
 * state. While running it feeds progress into the flipper's dragProgress or fadeProgress; when it
 * ends it clears the flipper's switching or removing flag, removes or hides the view, reports the
 * page as hidden, and may chain a follow-up effect. State and animator are set only by bind, so
 * bind must run before the transition plays.
 */
package com.dorratec.main.window;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FlipAnimationListener extends AnimatorListenerAdapter implements ProgressListener {
    /**
     * Non-null only when the bound TransitionAnimator wraps a ready-made Animator; onAnimationEnd
     * then uses the flipper's flags instead of state.
     */
    private Animator animator = null;
    private int index;
    final GestureViewFlipper owner;
    private byte state;
    View view;

    public FlipAnimationListener(GestureViewFlipper gestureViewFlipper, int index) {
        this.owner = gestureViewFlipper;
        this.index = index;
        this.view = gestureViewFlipper.getChildAt(this.index);
    }

    @Override // com.nineoldandroids.animation.AnimatorListenerAdapter, com.nineoldandroids.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        byte nextEffect = nextEffect();
        if (this.animator != null) {
            if (this.owner.switching) {
                this.owner.switching = false;
                this.owner.notifyPageHidden((byte) 1, this.index, true);
            } else if (this.owner.removing) {
                this.owner.removing = false;
                this.owner.removeView(this.view);
                this.owner.notifyPageHidden((byte) 1, this.index, false);
            }
        } else {
            // Types 1, 5 and 9 bring a page in; 2 and 6 hide it; 4, 8 and 10 take it out and
            // remove it.
            switch (this.state) {
                case 1:
                case 5:
                case 9:
                    this.owner.switching = false;
                    this.owner.notifyPageHidden((byte) 1, this.index, true);
                    break;
                case 2:
                case 6:
                    this.view.setVisibility(View.GONE);
                    break;
                case 4:
                case 8:
                case 10:
                    this.owner.removing = false;
                    this.owner.removeView(this.view);
                    this.owner.notifyPageHidden((byte) 1, this.index, false);
                    break;
            }
        }
        // A chained effect plays only on a visible view (0 is View.VISIBLE) and ends by hiding it,
        // e.g. a slide-in that finished on a page no longer current is followed by effect 2, a
        // half-width slide to the left.
        if (nextEffect != 0 && this.view.getVisibility() == 0) {
            new TransitionAnimator(this.owner.getContext(), nextEffect).setTarget(this.view).setListener(new HideOnEndListener(this)).play();
        }
    }

    private byte nextEffect() {
        // Follow-ups apply only to a page that is no longer current: type 1 maps to 2 and 7 to 6.
        if (this.index != this.owner.currentIndex) {
            if (this.state == 1) {
                return (byte) 2;
            }
            if (this.state == 7) {
                return (byte) 6;
            }
            return (byte) 0;
        }
        return (byte) 0;
    }

    @Override // com.dorratec.main.window.ProgressListener
    public void onProgress(float progress) {
        // Slide-in and slide-up report the inverse of input, so the flipper's value falls from 1
        // to 0, e.g. input 0.25 gives 0.75.
        if (this.state == 1) {
            this.owner.dragProgress = 1.0f - progress;
        } else if (this.state == 4) {
            this.owner.dragProgress = progress;
        } else if (this.state == 9) {
            this.owner.fadeProgress = 1.0f - progress;
        } else if (this.state == 10) {
            this.owner.fadeProgress = progress;
        }
        this.owner.invalidate();
    }

    public void bind(TransitionAnimator transitionAnimator) {
        transitionAnimator.setListener(this);
        this.animator = transitionAnimator.getAnimator();
        this.state = transitionAnimator.getType();
        // Only these four types feed progress; setting null otherwise clears any progress listener
        // set earlier on that TransitionAnimator.
        if (this.state == 1 || this.state == 4 || this.state == 9 || this.state == 10) {
            transitionAnimator.setProgressListener(this);
        } else {
            transitionAnimator.setProgressListener(null);
        }
    }
}
