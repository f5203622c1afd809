/*
 * A Gallery that dims and shrinks each child by its distance from the center, measured in item
 * slots, and draws the selected child on top of its neighbours. getChildStaticTransformation
 * computes that distance for every child, reports it to an optional listener, and writes alpha and
 * a scale matrix into the Transformation. setSpacing records the spacing this distance depends on.
 * The firstUnselected settings define the effect one slot away, and a value of 1 turns that part
 * off. Touch dispatch is swallowed entirely while touchLocked is set.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class CoverGallery extends Gallery {
    /**
     * Alpha at one slot from center; children farther out fade linearly, down to 0.
     */
    private float firstUnselectedAlpha = 0.3f;
    private float firstUnselectedScale = 0.8f;
    private VerticalAlignment firstUnselectedGravity = VerticalAlignment.CENTER_VERTICAL;
    /**
     * Mirrors the spacing passed to the superclass, since the distance ratio needs it.
     */
    private int spacing = 0;
    private OnViewOffsetListener transformListener = null;

    private boolean touchLocked = false;

    public CoverGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enableChildDrawingCache();
    }

    public CoverGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so the Gallery neither scrolls nor delivers clicks.
        if (touchLocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void enableChildDrawingCache() {
        setChildrenDrawingCacheEnabled(true);
    }

    @Override
    public void setSpacing(int spacing) {
        super.setSpacing(spacing);
        this.spacing = spacing;
    }
    
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Index of the selected child among the visible children.
        int center = getSelectedItemPosition() - getFirstVisiblePosition();
        // children from the selected one onwards are drawn in reverse so the selected child ends up on top
        if (i < 0 || i < center) {
            // With 5 children and center 2, this returns 0, 1, 4, 3, 2 for i = 0..4. The selected
            // child is drawn last, and nearer right-hand neighbours are drawn over farther ones.
            return i;
        } else if (i < center) {
            return i;
        } else {
            return childCount - 1 - i + center;
        }
    }

    public void setFirstUnselectedAlpha(float firstUnselectedAlpha) {
        if (firstUnselectedAlpha < 0 || firstUnselectedAlpha > 1) {
            // Out-of-range values fall back to 1, which disables the fade.
            firstUnselectedAlpha = 1f;
        }

        this.firstUnselectedAlpha = firstUnselectedAlpha;
    }

    public void setFirstUnselectedScale(float firstUnselectedScale) {
        if (firstUnselectedScale < 0 || firstUnselectedScale > 1) {
            // Out-of-range values fall back to 1, which disables the scaling.
            firstUnselectedScale = 1f;
        }

        this.firstUnselectedScale = firstUnselectedScale;
    }

    public void setFirstUnselectedGravity(VerticalAlignment verticalAlignment) {
        this.firstUnselectedGravity = verticalAlignment;
    }

    private float getCenterDistanceRatio(View v) {
        int absSpacing = Math.abs(v.getWidth() + spacing);
        // Signed pixel offset of the child's center from the gallery's center.
        int distanceToCenter = v.getLeft() + v.getWidth() / 2 - getWidth() / 2;
        // Dividing by one slot width makes immediate neighbours come out near 1. A 200-pixel child
        // with spacing 20, centered 220 pixels off center, gives ratio 1.0; max(1, ...) avoids
        // division by zero for zero-width children.
        float ratio = Math.abs((float) distanceToCenter / Math.max(1, absSpacing));

        return ratio;
    }

    public void setOnGetChildStaticTransformationListener(OnViewOffsetListener listener) {
        transformListener = listener;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        child.getAlpha();
        if (Build.VERSION.SDK_INT >= 16) {
            child.invalidate();
        }

        float ratio = getCenterDistanceRatio(child);
        if (transformListener != null) {
            transformListener.onOffsetChanged(child, ratio);
        }

        final int imageWidth = child.getWidth();
        final int imageHeight = child.getHeight();

        Matrix imageMatrix = t.getMatrix();
        // Clears the reused Transformation so no alpha or matrix from a previous child carries
        // over.
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);

        if (firstUnselectedAlpha != 1) {
            // With alpha 0.3, ratio 1 gives 0.3, and ratio 2 would give -0.4 and is clamped to 0.
            t.setAlpha(Math.max(0, 1 - (1f - firstUnselectedAlpha) * ratio));
        }

        if (firstUnselectedScale != 1) {
            float scale = Math.max(0, 1 - ratio * (1f - firstUnselectedScale));
            int offsetHeight = 0;
            // Scaling happens around the top-left corner, so the horizontal shift recenters the
            // child: scale 0.8 on a 200-pixel child shifts it by 20.
            int offsetWidth = (int) (imageWidth * (1.0f - scale) / 2);
            // BOTTOM shifts by the full height lost so the bottom edge stays fixed; any alignment
            // other than the two listed leaves offsetHeight at 0, keeping the scaled child
            // top-aligned.
            switch (firstUnselectedGravity) {
                case CENTER_VERTICAL:
                    offsetHeight = (imageHeight - (int) (imageHeight * scale)) / 2;
                    break;
                case BOTTOM:
                    offsetHeight = imageHeight - (int) (imageHeight * scale);
                    break;
            }

            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate(offsetWidth, offsetHeight);
        }

        // True tells the Gallery to apply t when drawing this child.
        return true;
    }
}
