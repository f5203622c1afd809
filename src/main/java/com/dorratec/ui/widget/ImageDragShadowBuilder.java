/*
 * Drag shadow that draws a given drawable at a fixed width and height instead of a snapshot of the
 * view, with the touch point at its center.
 */
package com.dorratec.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ImageDragShadowBuilder extends View.DragShadowBuilder {

    private int height;
    private int width;
    private Drawable drawable;

    public ImageDragShadowBuilder(View view, int width, int height, Drawable drawable) {
        super(view);
        this.height = height;
        this.width = width;
        this.drawable = drawable;
        // Bounds are set once here, so each onDrawShadow draws the drawable scaled to the shadow
        // size.
        this.drawable.setBounds(0, 0, this.width, this.height);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        shadowSize.set(width, height);
        // Integer halves: a 75x75 shadow is held at 37,37.
        shadowTouchPoint.set(width / 2, height / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        // DST mode keeps the destination, so this fill leaves the canvas as it is before the
        // drawable is drawn.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST);
        this.drawable.draw(canvas);
    }

}
