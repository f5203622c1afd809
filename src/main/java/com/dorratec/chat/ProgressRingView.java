/*
 * An ImageView that draws its icon and, when enabled, a clockwise arc over it whose sweep follows
 * a progress fraction from 0 to 1; ChatImageView switches the arc on and off for each state.
 */
package com.dorratec.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

/**
 * 进度条视图
 */
class ProgressRingView extends ImageView {
	final ChatImageView owner;
	private float progress = 0;
	private Paint paint = null;
	private RectF bounds = null;
	private boolean drawEnabled = true;

	public ProgressRingView(ChatImageView owner, Context context) {
		super(context);
		this.owner = owner;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(ResourceUtils.getColor(R.color.et));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ResourceUtils
				.getDimensionPixelSize(R.dimen.m1));
		bounds = new RectF();
	}

	/**
	 * 设置进度条
	 * 
	 * @param progress
	 */
	public void setProgress(final float progress) {
		// Values outside 0 to 1 are dropped, keeping the last valid progress.
		if (progress < 0 || progress > 1)
			return;

		this.progress = progress;

		invalidate();
	}
	
	public void setDrawEnabled(boolean drawEnabled) {
		this.drawEnabled = drawEnabled;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The oval is inset by the stroke width on each side, and the sweep is 360 times progress
		// degrees from the 3 o'clock position, so 0.25 draws a 90-degree arc.
		if (drawEnabled) {
			// 画进度条圆环
			bounds.set(paint.getStrokeWidth(), paint.getStrokeWidth(),
					getWidth() - paint.getStrokeWidth(),
					getHeight() - paint.getStrokeWidth());
			canvas.drawArc(bounds, 0, 360 * progress, false, paint);
		}
	}
}
