/*
 * Plain view that paints a solid rectangle from its left edge, barWidth pixels wide and as tall as
 * the view, in the color last set.
 */
package com.dorratec.topic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

class ColorBarView extends View
{
	private int barWidth = 0;
	private Rect barRect = null;
	private Paint barPaint = null;

	final OptionItemView optionItem;

	public ColorBarView(OptionItemView optionItem, Context context)
	{
		super(context);
		this.optionItem = optionItem;

		this.barRect = new Rect();
		this.barPaint = new Paint();
		this.barPaint.setAntiAlias(false);
	}

	/**
	 * Each setter calls invalidate, so the next onDraw uses the new width or color.
	 */
	public void setBarWidth(int barWidth)
	{
		this.barWidth = barWidth;
		this.invalidate();
	}

	public void setBarColor(int color)
	{
		this.barPaint.setColor(color);
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// A barWidth of 0 gives an empty rectangle, so nothing is painted.
		this.barRect.set(0, 0, this.barWidth, this.getHeight());
		canvas.drawRect(this.barRect, this.barPaint);
	}

}
