/*
 * Builds nineoldandroids animator sets for a view without starting them, so callers must call
 * start() on the returned set. Both builders animate properties named by string on the target. The
 * optional listener is attached to the outermost set, so it reports on the whole animation rather
 * than on one part.
 */
package com.dorratec.utils;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationUtil {

    public static AnimatorSet createTranslateRotateAnimator(View target,
            float startTranslationY, float endTranslationY,
            float startRotation, float endRotation, float interpolatorTension,
            long duration, AnimatorListenerAdapter listener) {
        ObjectAnimator translationYAnim = ObjectAnimator
                .ofFloat(target, "translationY", new float[] {
                        startTranslationY, endTranslationY });

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(target,
                "rotation", new float[] { startRotation, endRotation });

        // Translation and rotation run together and share one overshoot interpolator and one
        // duration, so both reach their end values at the same moment; a larger tension makes the
        // motion overshoot further before it settles.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[] { translationYAnim, rotationAnim });

        set.setInterpolator(new OvershootInterpolator(interpolatorTension));
        set.setDuration(duration);

        if (listener != null) {
            set.addListener(listener);
        }

        return set;
    }

    public static AnimatorSet createPulseAnimator(ImageView target,
            AnimatorListenerAdapter listener) {
        AnimatorSet growAnimSet = new AnimatorSet();
        ObjectAnimator scaleGrowX = ObjectAnimator.ofFloat(target, "scaleX",
                new float[] { 1.0F, 1.5F });
        ObjectAnimator scaleGrowY = ObjectAnimator.ofFloat(target, "scaleY",
                new float[] { 1.0F, 1.5F });

        growAnimSet.playTogether(new Animator[] { scaleGrowX, scaleGrowY });
        growAnimSet.setInterpolator(new OvershootInterpolator());
        growAnimSet.setDuration(500L);

        // The shrink half mirrors the grow half, going from 1.5 back to 1.0 over another 500 ms
        // with a bounce, so the image ends at its original scale.
        AnimatorSet shrinkAnimSet = new AnimatorSet();
        ObjectAnimator scaleShrinkX = ObjectAnimator.ofFloat(target, "scaleX",
                new float[] { 1.5F, 1.0F });
        ObjectAnimator scaleShrinkY = ObjectAnimator.ofFloat(target, "scaleY",
                new float[] { 1.5F, 1.0F });
        shrinkAnimSet.playTogether(new Animator[] { scaleShrinkX, scaleShrinkY });

        shrinkAnimSet.setDuration(500L);
        shrinkAnimSet.setInterpolator(new BounceInterpolator());

        // Playing the two halves in sequence gives one pulse of about 1000 ms: 500 ms growing,
        // then 500 ms shrinking.
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(new Animator[] { growAnimSet, shrinkAnimSet });

        if (listener != null) {
            set.addListener(listener);
        }
        return set;
    }

}
