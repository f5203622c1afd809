/*
 * Horizontal bar that fills part of its width in one colour over its background colour, with the
 * percentage taken from setProgress.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.dorratec.R;

class ProgressBarView extends View {
    final UploadTabView owner;
	int progress;
    Paint paint;
    Rect clipRect;

	public ProgressBarView(UploadTabView uploadtabview, Context context) {
		super(context);
        progress = 0;
        paint = new Paint();
        clipRect = new Rect();
        owner = uploadtabview;
		setBackgroundColor(getResources().getColor(R.color.fl));
        paint.setColor(getResources().getColor(R.color.b0));
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setAntiAlias(true);
	}

	public void setProgress(int i) {
        progress = i;
        invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
        canvas.save();
        // The fill width is width × progress / 100, so a 300 px view at 40 fills 120 px; values
        // above 100 reach past the right edge.
        clipRect.set(0, 0, (int)((float)getWidth() * (float)((float)progress / 100F)), getHeight());
        canvas.drawRect(clipRect, paint);
        canvas.restore();
        super.onDraw(canvas);
	}
}
