/*
 * A row of dot images marking the current page of a pager. setIndicators rebuilds the dots only
 * when the count changes, styling the current one with its own drawable and margins; otherwise it
 * just moves the selection. setPosition moves the selection by relocating the one selected-styled
 * dot view, so no drawables need swapping.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratec.R;

public class ImageIndicator extends LinearLayout  {
    private int count = 0;
    private int position = 0;

    public ImageIndicator(Context context) {
        super(context);
    }

    public ImageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicators(int count, int currentIndex) {
        setIndicators(count, currentIndex, -1, -1);
    }

    /**
     * A drawable argument of -1 selects the built-in default for that dot type.
     */
    public void setIndicators(int count, int currentIndex, int currentDot, int defaultDot) {
        // With an unchanged count, the drawable arguments are ignored and only the position
        // updates.
        if (count == this.count) {
            if (position != currentIndex) {
                setPosition(currentIndex);
            }
            return;
        }

        // Rebuilds from scratch; count and position are stored only after all dots are added.
        removeAllViews();
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        LayoutParams indictorParam = null;
        ImageView dot = null;
        for (int i = 0; i < count; i++) {
            dot = new ImageView(getContext());
            indictorParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (currentIndex == i) {
                if (currentDot != -1) {
                    dot.setImageResource(currentDot);
                } else {
                    dot.setImageResource(R.drawable.uc);
                }
                indictorParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.hl);
                indictorParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.hl);
            } else {
                if (defaultDot != -1) {
                    dot.setImageResource(defaultDot);
                } else {
                    dot.setImageResource(R.drawable.ud);
                }
                indictorParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.hm);
                indictorParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.hm);
            }
            addView(dot, indictorParam);
        }
        this.count = count;
        this.position = currentIndex;
    }

    public void setPosition(int position) {
        if (count == 0) {
            return;
        }

        // Clamps into range: with 4 dots, -2 becomes 0 and 9 becomes 3.
        if (position < 0) {
            position = 0;
        } else if (position >= this.count) {
            position = this.count - 1;
        }

        // The selected dot is removed and reinserted at the new index: with 4 dots and selection
        // 0, setPosition(2) turns [d0, d1, d2, d3] into [d1, d2, d0, d3].
        ImageView child = (ImageView) this.getChildAt(this.position);
        this.removeView(child);
        this.addView(child, position);
        this.position = position;
    }
}
