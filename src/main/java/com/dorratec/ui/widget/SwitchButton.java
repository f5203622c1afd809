/*
 * A two-state switch whose thumb comes from an inflated layout and whose background swaps between
 * an off drawable and a rounded on drawable. A click calls toggle, and that call goes through
 * setCheckedAnimated, which flips checked at once and slides the thumb for 100 ms. The end of the
 * slide is handed to SwitchButtonAnimListener with the notify flag. updateThumbLayout turns the
 * slide into a resting position by clearing the translation and anchoring the thumb left or right.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class SwitchButton extends FrameLayout implements View.OnClickListener {
    boolean checked = false;
    private Drawable offDrawable;
    private Drawable onDrawable;
    private View thumbView = null;
    private int thumbWidth = 0;
    private int thumbTravel = 0;
    /**
     * Set when a slide starts, and while it is set every state change is ignored, so it must be
     * cleared after each slide for the switch to respond again.
     */
    boolean animating = false;
    OnSwitchChangeListener checkedChangeListener = null;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.b8, this);
        // The switch sizes itself here, using the width later kept as thumbWidth, with height nn
        // and top margin ns.
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.no);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbWidth, getResources().getDimensionPixelSize(R.dimen.nn));
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.ns);
        this.setLayoutParams(params);
        this.offDrawable = ResourceUtils.getDrawable(R.drawable.a1y);
        this.onDrawable = ResourceUtils.getRoundedDrawable(R.drawable.a1z, ResourceUtils.getColor(R.color.b0));
        this.setBackgroundDrawable(this.offDrawable);
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.no);
        thumbTravel = getResources().getDimensionPixelSize(R.dimen.np);
        thumbView = findViewById(R.id.j5);
        setOnClickListener(this);
    }

    /**
     * Always asks for the listener to be notified.
     */
    public void setChecked(boolean checked) {
        setCheckedAnimated(checked, true);
    }

    /**
     * Ignores a request that matches the current state or arrives during a slide; otherwise
     * checked flips before the thumb moves, so isChecked already reports the new state while it
     * slides.
     */
    public void setCheckedAnimated(boolean checked, boolean notifyListener) {
        if (this.checked != checked && !animating) {
            this.checked = checked;
            animateThumb(checked, notifyListener);
        }
    }

    public void setOnCheckedChangeListener(OnSwitchChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Replaces the animated offset with a layout position: the translation is zeroed, then the
     * thumb is anchored right with end margin nr when checked, or left with no margin when
     * unchecked.
     */
    final void updateThumbLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thumbView.getLayoutParams();
        thumbView.setTranslationX(0.0f);
        if (checked) {
            setBackgroundDrawable(onDrawable);
            params.gravity = Gravity.CENTER | Gravity.RIGHT;
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.nr);
        } else {
            setBackgroundDrawable(offDrawable);
            params.gravity = Gravity.CENTER | Gravity.LEFT;
            params.rightMargin = 0;
        }
        requestLayout();
    }

    /**
     * Offsets are measured from the thumb's current layout position: thumbWidth - thumbTravel to
     * the right to check, the same distance to the left to uncheck; for example, 52 and 30 move it
     * 22 px.
     */
    private void animateThumb(boolean checked, boolean notifyListener) {
        animating = true;
        ObjectAnimator translation;
        if (checked) {
            translation = ObjectAnimator.ofFloat(thumbView, "translationX", 0.0F, (float) (thumbWidth - thumbTravel));
        } else {
            translation = ObjectAnimator.ofFloat(thumbView, "translationX", 0.0F, (float) -(thumbWidth - thumbTravel));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(translation);
        animSet.setDuration(100L);
        animSet.addListener(new SwitchButtonAnimListener(this, notifyListener));
        animSet.start();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void toggle() {
        if (this.checked) {
            this.setChecked(false);
        } else {
            this.setChecked(true);
        }

    }

    @Override
    public void onClick(View v) {
        this.toggle();
    }
}
