/*
 * Ratio button for CropView's bar: a box drawn in the ratio's proportions above an "x:y" label.
 * setChecked switches the box background and label colour between the checked and unchecked looks.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;

class RatioItemView extends LinearLayout {
    private View box = null;
    private SpaTextView label = null;
    final CropView parent;

    public RatioItemView(CropView parent, Context context, int maxItemSize, AspectRatio ratio) {
        super(context);

        this.parent = parent;
        setOrientation(LinearLayout.VERTICAL);
        // Scales so the longer ratio side equals maxItemSize. For 4:3 with maxItemSize 60 the
        // scale is 15, giving a box 60 by 45 pixels.
        final float scale = (float) maxItemSize / (float) Math.max(ratio.ratioX, ratio.ratioY);
        FrameLayout boxContainer = new FrameLayout(getContext());
        // Height 0 with weight 1 gives the box container the height left over after the label.
        addView(boxContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        box = new View(getContext());
        // The item starts in the checked look; CropView calls setChecked right after construction
        // to set its real state.
        box.setBackgroundResource(R.drawable.u6);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams((int) (ratio.ratioX * scale), (int) (ratio.ratioY * scale),
                Gravity.CENTER);
        boxContainer.addView(box, boxParams);
        label = new SpaTextView(getContext());
        label.setTextColor(getResources().getColor(R.color.id));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.vp));
        label.setText(ratio.ratioX + ":" + ratio.ratioY);
        label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(label, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChecked(boolean checked) {
        if (checked) {
            label.setTextColor(getResources().getColor(R.color.id));
            box.setBackgroundResource(R.drawable.u6);
        } else {
            label.setTextColor(getResources().getColor(R.color.ie));
            box.setBackgroundResource(R.drawable.u5);
        }
    }
}
