/*
 * A spinner that draws a full background ring and an arc of angle degrees starting at startOffset.
 * It starts a repeating CircleProgressAnimation bound to itself as soon as it is constructed. The
 * setters only store values, and onDraw reapplies colors and widths on every draw, so changes show
 * at the next redraw. The duration only takes effect on the next startRotation. Nothing in this
 * class changes startOffset, which is package-visible.
 */
package com.dorratec.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class CustomProgressBar extends View {
    private int progressWidth = 6;
    private int progressStartColor = Color.WHITE;
    private int progressBkgColor = Color.TRANSPARENT;
    private Paint bkgPaint = null;
    private Paint progressPaint = null;
    private int angle = 270;
    /**
     * Arc start in degrees, clockwise from 3 o'clock; read by onDraw.
     */
    int startOffset = 0;
    private long duration = 2000;
    private RectF rect = null;

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        bkgPaint = new Paint();
        bkgPaint.setAntiAlias(true);
        bkgPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        startRotation();
    }

    public void setOneCircleTime(long time) {
        // Negative durations fall back to 2000 ms; zero is accepted.
        this.duration = time >= 0 ? time : 2000;
    }

    public synchronized void stopRotation() {
        if (getAnimation() != null) {
            getAnimation().cancel();
            setAnimation(null);
        }
    }

    /**
     * Cancelling first keeps only one rotation animation attached at a time.
     */
    public synchronized void startRotation() {
        stopRotation();

        Animation animation = new CircleProgressAnimation(this);
        animation.setDuration(duration);
        // -1 is Animation.INFINITE.
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        this.startAnimation(animation);
    }

    public void setProgressWidth(int progressWidth) {
        if (this.progressWidth != progressWidth) {
            // Negative widths become 0.
            this.progressWidth = progressWidth > 0 ? progressWidth : 0;
        }
    }

    public void setProgressStartColor(int progressStartColor) {
        if (this.progressStartColor != progressStartColor) {
            this.progressStartColor = progressStartColor;
        }
    }

    public void setProgressBkgColor(int bkColor) {
        if (this.progressBkgColor != bkColor) {
            this.progressBkgColor = bkColor;
        }
    }

    public void setProgressAngle(int angle) {
        // Anything outside 0..360 falls back to the 270-degree default.
        this.angle = angle < 0 || angle > 360 ? 270 : angle;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        progressPaint.setColor(progressStartColor);
        bkgPaint.setColor(progressBkgColor);

        bkgPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);

        // Built once, using the width for both sides, so the arc area is a square taken from the
        // width and ignores height and later changes. Half the stroke is inset so the stroke stays
        // inside: width 100 and stroke 6 give (3, 3, 97, 97).
        if (rect == null) {
            rect = new RectF(progressWidth / 2, progressWidth / 2, getWidth() - progressWidth / 2, getWidth()
                    - progressWidth / 2);
        }

        // Radius (width - stroke) / 2 puts the outer edge of the stroke on the view edge, matching
        // the arc's bounds: radius 47 for the example above.
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, (getWidth() - progressWidth) / 2, bkgPaint);
        canvas.drawArc(rect, startOffset, angle, false, progressPaint);
    }
}
