/*
 * Draws the wheel's two horizontal selection lines at the y values getScrollBounds()[0] and [1],
 * using the wheel's linePaint. The lines span the middle two thirds of the view width; for
 * example, a width of 600 draws from x 100 to x 500.
 */
package com.lorlerex.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {

	final WheelView wheel;

	WheelDividerDrawable(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void draw(Canvas canvas) {
		// 绘制中间区域的两条线
		canvas.drawLine(wheel.viewWidth * 1 / 6, wheel.getScrollBounds()[0], wheel.viewWidth * 5 / 6,
				wheel.getScrollBounds()[0], wheel.linePaint);
		canvas.drawLine(wheel.viewWidth * 1 / 6, wheel.getScrollBounds()[1], wheel.viewWidth * 5 / 6,
				wheel.getScrollBounds()[1], wheel.linePaint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/**
	 * Alpha and colour-filter calls have no effect on this drawable.
	 */
	@Override
	public int getOpacity() {
		return 0;
	}

}
