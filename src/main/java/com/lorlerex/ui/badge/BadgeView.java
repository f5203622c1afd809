/*
 * A TextView styled as a small badge, placed inside a FrameLayout. readAttributes applies
 * background, colour, text size, height, top and left margins, visibility and text from the badge
 * attributes, and a container may call it again with its own attrs. setBadgeNumber and
 * setBadgeText each choose visibility from the value. The size and margin setters edit the current
 * layout params in place.
 */
package com.lorlerex.ui.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.StyleableAttrs;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.UiUtils;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    //方形
    public void setSquareSize() {
        // Width and height use the same dimension, so the badge is square; requestLayout makes the
        // new size take effect.
        getLayoutParams().width = ResourceUtils.getDimensionPixelSize(R.dimen.a3);
        getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.a3);
        requestLayout();
    }

    //胶囊形
    public void setPillSize() {
        // Width follows the text while height stays fixed, which gives a pill shape for longer
        // text.
        getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.a0);
        requestLayout();
    }

    public void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.badge);
        // Unset attributes fall back to the app's default badge drawable, colour, text size and
        // height. Visibility defaults to hidden and text to null.
        int badgeBkg = a.getResourceId(0, R.drawable.wa);
        int badgeColor = a.getColor(3, getResources().getColor(R.color.e));
        int badgeTextSize = a.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.z));
        int badgeImgHeight = a.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.a0));
        int badgeTopMargin = a.getDimensionPixelSize(6, 0);
        int badgeLeftMargin = a.getDimensionPixelSize(7, 0);
        boolean visible = a.getBoolean(4, false);
        String text = a.getString(5);
        a.recycle();

        // Params are created only when none exist, so params already given by a parent are kept.
        // New ones are FrameLayout params placed at the top left, and the margin casts below rely
        // on them.
        if (getLayoutParams() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            setLayoutParams(layoutParams);
        }
        setGravity(Gravity.CENTER);
        getLayoutParams().height = badgeImgHeight;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeTextSize);
        setBackgroundResource(badgeBkg);
        setTextColor(badgeColor);
        setTopMargin(badgeTopMargin);
        setLeftMargin(badgeLeftMargin);
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        setText(text);
    }

    public void setBadgeHeight(int badgeHeight) {
        getLayoutParams().height = badgeHeight;
    }

    public void setBadgeWidth(int badgeWidth) {
        getLayoutParams().width = badgeWidth;
    }

    public void setTopMargin(int topMargin) {
        ((FrameLayout.MarginLayoutParams) getLayoutParams()).topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        ((FrameLayout.MarginLayoutParams) getLayoutParams()).bottomMargin = bottomMargin;
    }

    public void setLeftMargin(int leftMargin) {
        ((FrameLayout.MarginLayoutParams) getLayoutParams()).leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        ((FrameLayout.MarginLayoutParams) getLayoutParams()).rightMargin = rightMargin;
    }

    public void setBadgeNumber(int number) {
        // Zero or negative hides the badge, and 1 to 99 show as digits. For example, 7 shows "7",
        // while anything above 99, such as 150, shows "99+".
        if (number <= 0) {
            setBadgeVisible(false);
        } else {
            setBadgeVisible(true);
            if (number > 99) {
                setText("99+");
            } else {
                setText("" + number);
            }
        }
    }

    public void setBadgeVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setBadgeText(String txt) {
        // Null or empty text hides the badge; any other text shows it.
        if (TextUtils.isEmpty(txt)) {
            setBadgeVisible(false);
        } else {
            setBadgeVisible(true);
            setText(txt);
        }
    }

    public int getTextWidth() {
        return UiUtils.measureTextWidth(getText().toString(), getPaint(), (int) getTextSize());
    }

}
