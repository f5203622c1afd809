/*
 * Combines a text label and a BadgeView, both inflated from a layout, in one FrameLayout.
 * Construction inflates the layout, adjusts the label font by the app's configured page id and
 * sets the label text from the badge attributes. It then re-applies those attributes to the
 * inflated badge. Number and text updates go to the badge, and a number update can play a scale-in
 * animation.
 */
package com.lorlerex.ui.badge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.lorlerex.StyleableAttrs;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.UiUtils;

public class BadgeTextView extends FrameLayout {

    private SpaTextView contentView;
    private BadgeView badgeView;

    public BadgeTextView(Context context) {
        this(context,null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating into this attaches the layout's children directly. The casts below require ids
        // j7 and j8 to be a SpaTextView and a BadgeView.
        LayoutInflater.from(getContext()).inflate(R.layout.b_, this);
        contentView = (SpaTextView) findViewById(R.id.j7);
        // 按应用配置调整字体样式
        int configCode = BaseEngine.getInstance().getConfig().pageId;
        // Only these two codes change the label; any other code keeps the layout's styling.
        if(configCode== 10011){
            contentView.setTypeface(UiUtils.getChaparralRegularFont());
        }else if(configCode==10022){
            contentView.setTypeface(UiUtils.getChaparralItalicFont());
            contentView.setTextColor(ResourceUtils.getColor(R.color.g));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.a2));
        }

        //获取属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.badge);
        String badgeText = a.getString(12);
        a.recycle();
        contentView.setText(badgeText);
        badgeView = (BadgeView) findViewById(R.id.j8);
        // Running readAttributes again with this view's attrs overwrites the badge styling,
        // visibility and text it got when the layout was inflated.
        badgeView.readAttributes(attrs);
    }

    public SpaTextView getContentView() {
        return contentView;
    }

    public BadgeView getBadgeView() {
        return badgeView;
    }

    public void setBadgeNumber(int number) {
        setBadgeNumberAnimated(number, false);
    }

    public void setBadgeNumberAnimated(int number, boolean playAnim) {
        badgeView.setBadgeNumber(number);
        // The badge scales from 0 to 1 over 500 ms and overshoots with tension 4 before settling.
        // For a number of 0 or less the badge is already GONE, so nothing shows.
        if (playAnim) {
            //显示动画
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(badgeView, "scaleX", 0, 1),
                    ObjectAnimator.ofFloat(badgeView, "scaleY", 0, 1)
            );
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new OvershootInterpolator(4f));
            animatorSet.start();
        }
    }

    public void setBadgeText(String text) {
        badgeView.setBadgeText(text);
    }

    public int getTextWidth() {
        // Measures the label's current text with the label's own paint, passing the text size
        // truncated to an int.
        return UiUtils.measureTextWidth(contentView.getText().toString(), contentView.getPaint(), (int) contentView.getTextSize());
    }

}
