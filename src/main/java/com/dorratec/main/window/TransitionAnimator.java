/*
 * Builds and starts one page transition, either from a numbered type that drives a
 * ViewPropertyAnimator on a target view or from a ready-made Animator. Callers chain setTarget,
 * setListener and setProgressListener, then call play, which prepares when needed;
 * FlipAnimationListener.bind reads the type and animator back. Types 1 to 4 slide horizontally, 5
 * to 8 fade, and 9 and 10 slide vertically with ease-in-out timing.
 */
package com.dorratec.main.window;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.lorlerex.util.DeviceInfo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class TransitionAnimator {
    private Animator animator = null;
    private ProgressListener progressListener = null;
    private ViewPropertyAnimator propertyAnimator = null;
    private View target = null;
    private byte type;
    private Animator.AnimatorListener listener = null;
    /**
     * Stays -1 for a wrapped Animator, whose own duration is never changed here.
     */
    private long duration = -1;

    public TransitionAnimator(Context context, byte type) {
        // Vertical slides run 200 ms; every other type 300 ms.
        if (type == 9 || type == 10) {
            this.duration = 200L;
        } else {
            this.duration = 300L;
        }
        this.type = type;
    }

    public TransitionAnimator(Context context, Animator animator) {
        this.animator = animator;
        // Type 0 marks a wrapped Animator, so bind installs no progress listener for it.
        this.type = (byte) 0;
    }

    public byte getType() {
        return this.type;
    }

    public long getDuration() {
        return this.duration;
    }

    public TransitionAnimator setListener(Animator.AnimatorListener animatorListener) {
        this.listener = animatorListener;
        return this;
    }

    public TransitionAnimator setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public TransitionAnimator setTarget(View view) {
        this.target = view;
        return this;
    }

    public void prepare() {
        // A wrapped Animator only gets the listeners; the target set by setTarget is not applied
        // to it.
        if (this.animator != null) {
            if (this.listener != null) {
                this.animator.addListener(this.listener);
            }
            if (this.progressListener != null) {
                this.animator.setInterpolator(new ProgressInterpolator(this, this.progressListener));
                return;
            }
            return;
        }
        // Distances come from the screen, not the view: width for horizontal moves, height minus
        // status bar for vertical ones.
        int screenWidth = DeviceInfo.getScreenWidth();
        int screenHeight = DeviceInfo.getScreenHeight() - DeviceInfo.getStatusBarHeight();
        switch (this.type) {
            case 1:
                // Each case first puts the view at its start position, e.g. type 1 on a
                // 1080-pixel-wide screen starts at 1080 and ends at 0.
                this.target.setTranslationX(screenWidth);
                this.propertyAnimator = propertyAnimatorFor(this.target).translationX(0.0f);
                break;
            case 2:
                this.target.setTranslationX(0.0f);
                // Moves to minus half the width, -540 on a 1080 screen; integer division rounds
                // toward zero.
                this.propertyAnimator = propertyAnimatorFor(this.target).translationX((-screenWidth) / 2);
                break;
            case 3:
                this.target.setTranslationX((-screenWidth) / 2);
                this.propertyAnimator = propertyAnimatorFor(this.target).translationX(0.0f);
                break;
            case 4:
                this.target.setTranslationX(0.0f);
                this.propertyAnimator = propertyAnimatorFor(this.target).translationX(screenWidth);
                break;
            case 5:
            case 7:
                this.target.setAlpha(0.0f);
                this.propertyAnimator = propertyAnimatorFor(this.target).alpha(1.0f);
                break;
            case 6:
            case 8:
                this.target.setAlpha(1.0f);
                this.propertyAnimator = propertyAnimatorFor(this.target).alpha(0.0f);
                break;
            case 9:
                this.target.setTranslationY(screenHeight);
                this.propertyAnimator = propertyAnimatorFor(this.target).translationY(0.0f);
                // The vertical types replace the linear interpolator set by propertyAnimatorFor.
                this.propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            case 10:
                this.target.setTranslationY(0.0f);
                this.propertyAnimator = propertyAnimatorFor(this.target).translationY(screenHeight);
                this.propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
        }
        // Type must be 1 to 10 here; any other value leaves propertyAnimator unset.
        this.propertyAnimator.setDuration(this.duration);
        if (this.listener != null) {
            this.propertyAnimator.setListener(this.listener);
        }
        // Set after the type's own interpolator, so a progress listener replaces ease-in-out with
        // linear timing for types 9 and 10.
        if (this.progressListener != null) {
            this.propertyAnimator.setInterpolator(new ProgressInterpolator(this, this.progressListener));
        }
    }

    private ViewPropertyAnimator propertyAnimatorFor(View view) {
        // Every property animation starts with linear timing, which a case or the progress
        // listener may override.
        ViewPropertyAnimator animate = ViewPropertyAnimator.animate(this.target);
        animate.setInterpolator(new LinearInterpolator());
        return animate;
    }

    public void play() {
        // prepare runs only while no property animator has been built, so callers need not call it
        // first.
        if (this.propertyAnimator == null) {
            prepare();
        }
        if (this.animator != null) {
            this.animator.start();
        } else if (this.propertyAnimator != null) {
            this.propertyAnimator.start();
        }
    }

    public Animator getAnimator() {
        return this.animator;
    }
}
