/*
 * Full-screen cover that shows an image (a local drawable, or a remote image with that drawable as
 * fallback), a caption and a spinning arrow. Animations wait for the first global layout because
 * they read the image's measured size; CardLayoutListener then picks one of two sequences from the
 * clickable flag. A non-clickable card fades in with its caption visible and stays until a tap or
 * back press runs fadeOut; a clickable card hides the caption and fades in then out by itself.
 * Either ending reports result 4 to resultListener through CardFadeInListener or
 * CardFadeOutListener, and the shared animatorSet field is what makes input ignored while a
 * sequence runs.
 */
package com.dorratec.feed2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.cover.CoverView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AdCard extends CoverView {
    /**
     * Evaluated once when the class loads; on a 1080 px wide screen it is 180 px.
     */
    private static final int ITEM_WIDTH = DeviceInfo.getScreenWidth() / 6;
    private LinearLayout rootLayout = null;
    private ImageView imageView = null;
    /**
     * Package-private so CardLayoutListener can show or hide it before choosing an animation.
     */
    SpaTextView textView = null;
    private ImageView arrowView = null;
    /**
     * Always the most recently started sequence; isAnimating reads only this one, so starting a
     * new sequence replaces what is checked.
     */
    private AnimatorSet animatorSet = null;
    /**
     * Chooses both the layout-time animation and whether taps and back presses dismiss the card.
     */
    private boolean clickable = false;

    public AdCard(Context context, int resId, String cover, String text,
            boolean clickable) {
        super(context);
        this.clickable = clickable;
        setBackgroundColor(ResourceUtils.getColor(R.color.he));

        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.a2, null);
        addView(rootLayout);

        imageView = (ImageView) rootLayout.findViewById(R.id.cf);
        // With no cover URL the drawable resId is shown as is; otherwise the view is sized to a
        // sixth of the screen width and the remote image is loaded into it.
        if (TextUtils.isEmpty(cover)) {
            imageView.setImageDrawable(getResources().getDrawable(resId));
        } else {
            imageView.getLayoutParams().width = ITEM_WIDTH;
            imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            com.libs.c.b.e.b image = new com.libs.c.b.e.b(
                    imageView);
            // The remote image is decoded as RGB_565, and resId is also passed into the loader
            // options so the same drawable is involved when the remote path is taken.
            g_2
                    .a()
                    .a(cover,
                            image,
                            new f_2().a(Bitmap.Config.RGB_565)
                                    .a(resId).b(resId).c(resId).a(true)
                                    .b(true).a(), null);
        }
        textView = (SpaTextView) rootLayout.findViewById(R.id.cg);
        textView.setText(text);

        arrowView = (ImageView) rootLayout.findViewById(R.id.ce);
        arrowView.setImageResource(R.drawable.xs);

        // Deferred to first layout because fadeIn, fadeInThenOut and fadeOut use imageView's
        // height or width, which are 0 before layout.
        UiUtils.onGlobalLayoutOnce(rootLayout, new CardLayoutListener(this, clickable));
    }

    /**
     * Starts the endless arrow spin: one full turn every 6000 ms around the view centre.
     */
    final void startArrowSpin() {
        // 旋转动画
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
                .5f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setDuration(6000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setFillAfter(true);
        arrowView.startAnimation(rotateAnim);
    }

    /**
     * Arrow, image and whole card go from transparent to opaque in 500 ms while the image slides
     * down from half its height above its place over 800 ms; with a 200 px tall image it starts at
     * -100 px. No listener is attached, so this sequence reports nothing when it ends.
     */
    final void fadeIn() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator
                .ofFloat(arrowView, "alpha", 0f, 1f).setDuration(500),
                ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                        .setDuration(500), ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        .setDuration(500),
                ObjectAnimator
                        .ofFloat(imageView, "translationY", -imageView.getHeight() / 2, 0f)
                        .setDuration(800));
        animatorSet.start();
    }

    /**
     * Requires imageView to be laid out with nonzero width. The scale is integer division, so a
     * 1080 px screen and a 180 px image give 6, while a 400 px image gives 2. The card fades while
     * the image grows by that factor, and CardFadeOutListener reports when the 500 ms set ends.
     */
    private void fadeOut() {
        int scale_px = DeviceInfo.getScreenWidth() / imageView.getWidth();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f, scale_px),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f, scale_px));
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new CardFadeOutListener(this));
    }

    /**
     * The fade-in part mirrors fadeIn except the image rises from half its height below. The
     * fade-out part starts 500 ms after the fade-in part finishes (its longest child is 800 ms)
     * and lasts 500 ms, so the whole run is about 1800 ms before CardFadeInListener reports.
     */
    final void fadeInThenOut() {
        AnimatorSet fadeIn = new AnimatorSet();
        fadeIn.playTogether(ObjectAnimator
                .ofFloat(arrowView, "alpha", 0f, 1f).setDuration(500),
                ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                        .setDuration(500), ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        .setDuration(500),
                ObjectAnimator
                        .ofFloat(imageView, "translationY", imageView.getHeight() / 2, 0f)
                        .setDuration(800));
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.playTogether(ObjectAnimator
                .ofFloat(arrowView, "alpha", 1f, 0f), ObjectAnimator.ofFloat(imageView,
                "alpha", 1f, 0f), ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
        fadeOut.setStartDelay(500);
        fadeOut.setDuration(500);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeIn, fadeOut);
        animatorSet.start();
        animatorSet.addListener(new CardFadeInListener(this));
    }

    /**
     * False before any sequence has been created and after the latest one ends, which reopens taps
     * and back presses.
     */
    private boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Only a ACTION_DOWN on an idle, non-clickable card is consumed here to start fadeOut; a
        // clickable card, any other action, and any event during an animation go to the
        // superclass.
        boolean ret = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isAnimating()) {
            if (!clickable) {
                // 没有交互事件，点击消失
                fadeOut();
            } else {
                ret = super.onTouchEvent(event);
            }
        } else {
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    @Override
    public boolean handleBackPress() {
        // Always returns true, so the back press is consumed even when nothing happens because the
        // card is clickable or still animating.
        if (!isAnimating() && !clickable) {
            fadeOut();
        }
        return true;
    }
}
