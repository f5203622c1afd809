/*
 * Text view that draws a filled progress bar beneath its text, inside a rounded outline of the
 * same colour. The constructor fixes value and maximum and picks the text: the count as value/max,
 * or, when newMember is true, one of two strings chosen by the owner card's isNewMember(). onDraw
 * paints the bar first and then lets TextView draw the text on top.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class ProgressBarView extends TextView {
	final ProfileCardView owner;
	private int maxValue = 0;
	private int value = 0;
	private Paint paint = null;
	private RectF barRect = null;
	private RectF clipRect = null;

	public ProgressBarView(ProfileCardView owner, Context context,
			boolean newMember, int maxValue, int value) {
		super(context);
		this.owner = owner;
		barRect = new RectF();
		clipRect = new RectF();
		this.maxValue = maxValue;
		this.value = value;
		paint = new Paint();
		paint.setAntiAlias(false);
		paint.setColor(ResourceUtils.getColor(R.color.s));
		paint.setStyle(Paint.Style.FILL);
		GradientDrawable background = new GradientDrawable();
		background.setStroke(
				ResourceUtils.getDimensionPixelSize(R.dimen.r),
				ResourceUtils.getColor(R.color.s));
		background.setCornerRadius(ResourceUtils
				.getDimensionPixelSize(R.dimen.g));
		setBackgroundDrawable(background);
		setTextColor(ResourceUtils.getColor(R.color.iu));
		setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ResourceUtils.getDimensionPixelSize(R.dimen.n));
		if (!newMember) {
			this.setText(value + "/" + maxValue);
		} else if (owner.isNewMember()) {
			this.setText(R.string.r0);
		} else {
			this.setText(R.string.qz);
		}
		this.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int radius = ResourceUtils.getDimensionPixelSize(R.dimen.g);
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.r);
		// Insetting by the outline's stroke width on every side keeps the bar inside the border;
		// e.g. width 200, stroke 2, value 3 and max 10 give contentWidth 196 and progress (int)
		// 58.8 = 58.
		int contentWidth = this.getWidth() - padding * 2;
		int contentHeight = this.getHeight() - padding * 2;
		int progress = (int) ((float) contentWidth * (float) value / (float) maxValue);
		barRect.set(
				padding,
				padding,
				padding + progress,
				padding + contentHeight);
		canvas.drawRoundRect(barRect, radius, radius, paint);
		// fill the rounded right edge square unless the bar is almost empty or full
		if (progress < contentWidth - radius && progress > radius) {
			// The strip spans from one radius before the progress edge to the edge itself, at full
			// height, covering the rounded corners there, so the right end is square while the
			// left end stays round.
			clipRect.set(
					progress - radius + padding,
					padding,
					progress + padding,
					padding + contentHeight);
			canvas.drawRect(clipRect, paint);
		}
		super.onDraw(canvas);
	}
}
