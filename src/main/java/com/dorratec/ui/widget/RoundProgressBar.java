/*
 * Draws a ring with a progress arc and its percent. setProgress clamps the value and asks for a
 * redraw. onDraw sizes everything from the shorter side of the view: the ring, arc and text are
 * inside a square at the top left.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress ring: a grey circle, an arc of progress percent of 360 degrees starting at the
 * top, and the percent as text in the middle.
 */
public class RoundProgressBar extends View {
    private int progress = 0;
    private Paint ringPaint = null;
    private Paint progressPaint = null;
    private Paint textPaint = null;
    private RectF rect = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp in pixels: at density 2 the stroke is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.GRAY);

        // Copies the ring paint's antialias, stroke style and width, so only the colour differs.
        progressPaint = new Paint(ringPaint);
        progressPaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        int size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the stroke stays inside the view. A 100×80 view with a 6 px
        // stroke gives the square 3,3 to 77,77.
        rect.set(half, half, size - half, size - half);

        canvas.drawOval(rect, ringPaint);
        // -90 degrees is the top; the sweep goes clockwise and uses float maths, so 25 gives 90
        // degrees.
        canvas.drawArc(rect, -90, progress * 360 / 100f, false, progressPaint);

        // A quarter of the side: an 80 px square gives 20 px text.
        textPaint.setTextSize(size / 4f);
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline
        // enough to centre the text vertically.
        canvas.drawText(progress + "%", size / 2f, size / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
