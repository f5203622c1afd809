/*
 * Draws a filled oval with two lines from its center: fixed lines when idle, and lines at
 * startAngle and endAngle while a sweep runs. startSweep starts a repeating two-second
 * AlarmProgressAnimation bound to this view, and stopSweep clears it. Nothing in this class
 * changes the angle fields, which are package-visible and only read in onDraw.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

public class AlarmProgressView extends View {
    private Paint fillPaint = null;
    private Paint strokePaint = null;
    private RectF rect = null;
    private boolean running = false;
    /**
     * Degrees, measured clockwise from 3 o'clock since canvas y grows downward.
     */
    int endAngle = 0;
    int startAngle = 0;
    int reserved = 0;

    public AlarmProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ResourceUtils.getColor(R.color.j6));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(ResourceUtils.getColor(R.color.b0));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(ResourceUtils.getDimensionPixelSize(R.dimen.lu));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are captured on the first draw only, so a later size change keeps the old oval.
        if (rect == null) {
            rect = new RectF();
            rect.set(0, 0, getWidth(), getHeight());
        }

        canvas.drawOval(rect, fillPaint);

        // Line length is the full width, twice the oval's horizontal radius, so each line reaches
        // past the oval edge.
        int radius = getWidth();
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        if (running) {
            canvas.drawLine(centerX, centerY, (int) (centerX + radius * Math.cos(Math.toRadians(startAngle))),
                    (int) (centerY + radius * Math.sin(Math.toRadians(startAngle))), strokePaint);
            canvas.drawLine(centerX, centerY, (int) (centerX + radius * Math.cos(Math.toRadians(endAngle))),
                    (int) (centerY + radius * Math.sin(Math.toRadians(endAngle))), strokePaint);
        } else {
            // With width and height 100, the idle lines run from (50, 50) to (100, 0) and to (200,
            // 100).
            canvas.drawLine(centerX, centerY, radius, 0, strokePaint);
            canvas.drawLine(centerX, centerY, 2 * radius, radius, strokePaint);
        }
        super.onDraw(canvas);
    }

    public void stopSweep() {
        running = false;
        clearAnimation();
    }

    public void startSweep() {
        // The running guard keeps repeated calls from restarting or stacking animations.
        if (!running) {
            running = true;

            Animation objectAnimation = new AlarmProgressAnimation(this);
            objectAnimation.setAnimationListener(new AlarmAnimationListener(this));
            objectAnimation.setDuration(2000);
            objectAnimation.setInterpolator(new LinearInterpolator());
            // -1 is Animation.INFINITE, so the sweep repeats until stopSweep clears it.
            objectAnimation.setRepeatCount(-1);
            startAnimation(objectAnimation);
        }
    }
}
