/*
 * Draws a placeholder in place of the inherited image whenever imageBitmap is null. The
 * placeholder is a background shape chosen from the inherited topRadius and bottomRadius, then
 * either a circular progress ring or a centered placeholder bitmap. createContentView switches to
 * the ring and updateShader switches back to the bitmap, both by flipping the loading flag and
 * redrawing. updateMatrix builds the paints once from both constructors, and the setters recolor
 * them and invalidate so the change shows on the next draw. Once imageBitmap is non-null, drawing
 * is left entirely to the superclass.
 */
package com.dorratec.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.imageview.RoundCornerImageView;
import com.lorlerex.util.DeviceInfo;

public class LoadingImageView extends RoundCornerImageView {
    private boolean loading = false;
    private Paint progressBkgPaint = null;
    private Paint progressPaint = null;
    private Paint bkgPaint = null;
    private RectF bkgRect = null;
    private Bitmap noLoadingBmp = null;
    private Paint bmpPaint = null;
    /**
     * Fraction of the ring to sweep; setProgress keeps it between 0.1 and 1.
     */
    private float progress = 0.0f;
    /**
     * Reused by onDraw for the ring's bounds instead of allocating a new rectangle each frame.
     */
    private RectF progressRect = new RectF();

    public LoadingImageView(Context context) {
        super(context);
        updateMatrix();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateMatrix();
    }

    /**
     * Must run before anything touches the paints, since every setter and onDraw dereferences
     * them.
     */
    private void updateMatrix() {
        progressBkgPaint = new Paint();
        progressBkgPaint.setStyle(Paint.Style.STROKE);
        progressBkgPaint.setAntiAlias(true);
        progressBkgPaint.setStrokeWidth(ResourceUtils.getDimensionPixelSize(R.dimen.by));
        progressBkgPaint.setColor(ResourceUtils.getColor(R.color.ba));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(ResourceUtils.getDimensionPixelSize(R.dimen.by));
        progressPaint.setColor(ResourceUtils.getColor(R.color.bb));

        bkgPaint = new Paint();
        // Runs after bkgPaint is created on the line above, because setBkgColorResource
        // dereferences it.
        setBkgColorResource(R.color.b9);
        bkgPaint.setStyle(Paint.Style.FILL);

        bkgRect = new RectF();
        bmpPaint = new Paint();
        bmpPaint.setStyle(Paint.Style.FILL);

        noLoadingBmp = ResourceUtils.getBitmap(R.drawable.yh);
    }

    public void setBkgColor(int color) {
        bkgPaint.setColor(color);
        invalidate();
    }

    public void setProgressBkgColor(int color) {
        progressBkgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * Clamps to 0.1..1 before storing: 0.05 becomes 0.1, a 36-degree arc, and 1.5 becomes 1.0, a
     * full circle, so the ring never shows as empty.
     */
    public void setProgress(float progress) {
        if (progress < 0.1f) {
            progress = 0.1f;
        } else if (progress > 1.0f) {
            progress = 1.0f;
        }

        this.progress = progress;
        invalidate();
    }

    public void setBkgColorResource(int color) {
        bkgPaint.setColor(ResourceUtils.getColor(color));
        invalidate();
    }

    public void setNoLoadingBmp(int res) {
        noLoadingBmp = ResourceUtils.getBitmap(res);
        invalidate();
    }

    public void setNoLoadingBmp(Bitmap noLoadingBmp) {
        this.noLoadingBmp = noLoadingBmp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageBitmap != null) {
            super.onDraw(canvas);
        } else {
            // Both radii at Integer.MAX_VALUE select a circle whose radius is half the canvas
            // width; any radius combination these branches do not match draws no background.
            if (topRadius == Integer.MAX_VALUE && bottomRadius == Integer.MAX_VALUE) {
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2,
                        bkgPaint);
            } else if (topRadius == bottomRadius && topRadius > 0) {
                bkgRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
                canvas.drawRoundRect(bkgRect, topRadius, topRadius, bkgPaint);
            } else if (topRadius > 0 && bottomRadius == 0) {
                // The rectangle extends 20 pixels below the canvas, pushing its lower rounded
                // corners down so that only the top corners show rounded for radii up to 20.
                bkgRect.set(0, 0, canvas.getWidth(), canvas.getHeight() + 20);
                canvas.drawRoundRect(bkgRect, topRadius, topRadius, bkgPaint);
            } else if (topRadius == 0 && bottomRadius == 0) {
                bkgRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
                canvas.drawRect(bkgRect, bkgPaint);
            }

            // Ratio of view width to screen width, used to shrink the placeholder bitmap in
            // proportion to the view.
            float rate = (float) getWidth() / DeviceInfo.getScreenWidth();
            if (loading) {
                // The ring's radius is a tenth of the view width, centered in the view.
                float radius = getWidth() * 0.1f;
                progressRect.set(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius,
                        getHeight() / 2 + radius);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, progressBkgPaint);
                // Sweeps clockwise from the 3 o'clock position by progress times 360 degrees, over
                // the full background circle drawn just before.
                canvas.drawArc(progressRect, 0, progress * 360, false, progressPaint);
            } else {
                if (rate != 1.0f) {
                    canvas.scale(rate, rate);
                }
                // Coordinates are divided by rate because the canvas is already scaled. For a
                // 540-pixel view on a 1080-pixel screen, rate is 0.5, so a 200-pixel bitmap lands
                // at x = (1080 - 200) / 2 = 440 in scaled units and appears 100 pixels wide at
                // 220, centered at 270.
                canvas.drawBitmap(noLoadingBmp, (canvas.getWidth() / rate - noLoadingBmp.getWidth()) / 2,
                        (getHeight() / rate - noLoadingBmp.getHeight()) / 2, bmpPaint);
            }
        }
    }

    /**
     * Switches to the progress ring, which shows only while imageBitmap is null.
     */
    public void createContentView() {
        loading = true;
        invalidate();
    }

    /**
     * Switches back to the placeholder bitmap.
     */
    public void updateShader() {
        loading = false;
        invalidate();
    }
}
