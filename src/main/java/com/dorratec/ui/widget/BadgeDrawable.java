/*
 * Draws a rounded, filled badge with one line of centred text. Its bounds are sized from the text
 * plus paddings and insets. Each setter that affects size recomputes the bounds at once through
 * updateBounds, so the size is current whatever order the setters run in. draw then fills the
 * rectangle left inside the insets and centres the text in it, both across and down.
 */
package com.dorratec.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class BadgeDrawable extends Drawable {
    /**
     * Radius used for both corner axes in draw; changing it does not resize the badge.
     */
    private int cornerRadius = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;
    /**
     * Insets shrink the filled rectangle inside the bounds, while paddings only add space around
     * the text; both add to the total size.
     */
    private int insetLeft = 0;
    private int insetRight = 0;
    private int insetTop = 0;
    private int insetBottom = 0;

    private String text = null;

    /**
     * Reused on every draw call, so no rectangle is allocated while drawing.
     */
    private RectF drawRect = null;
    private Paint fillPaint = new Paint();
    private Paint textPaint;

    public BadgeDrawable() {
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        drawRect = new RectF();
    }

    /**
     * Sets the corner radius of badge in pixels.
     *
     * @param radiusPx the radius of corners in pixels.
     */
    public void setCornerRadius(int radiusPx) {
        cornerRadius = radiusPx;
    }

    /**
     * Measures the tight glyph bounds of the current text with the current text size, so it must
     * be called again after the text or size changes; it returns 0 for null or empty text.
     */
    public int getTextWidth() {
        int width = 0;
        if (!TextUtils.isEmpty(text)) {
            Rect tempRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), tempRect);
            width = tempRect.right - tempRect.left;
        }
        return width;
    }

    /**
     * Same tight-bounds measurement as getTextWidth, but vertical; 0 for null or empty text.
     */
    public int getTextHeight() {
        int height = 0;
        if (!TextUtils.isEmpty(text)) {
            Rect tempRect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), tempRect);
            height = tempRect.bottom - tempRect.top;
        }
        return height;
    }

    public void setText(String text) {
        this.text = text;
        updateBounds();
    }

    public void setLeftPadding(int padding) {
        paddingLeft = padding;
        updateBounds();
    }

    public void setRightPadding(int padding) {
        paddingRight = padding;
        updateBounds();
    }

    /**
     * 上边距
     */
    public void setTopPadding(int padding) {
        paddingTop = padding;
        updateBounds();
    }

    /**
     * 下边距
     */
    public void setBottomPadding(int padding) {
        paddingBottom = padding;
        updateBounds();
    }

    public void setInsetRight(int inset) {
        insetRight = inset;
        updateBounds();
    }

    public void setInsetBottom(int inset) {
        insetBottom = inset;
        updateBounds();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        updateBounds();
    }

    /**
     * Width is text plus horizontal paddings and insets, and height works the same way. For
     * example, text 20 px wide, paddings 4 and 4 and insets 0 give a width of 28, with the origin
     * always at 0,0.
     */
    private void updateBounds() {
        setBounds(0, 0, getTextWidth() + paddingLeft + paddingRight + insetLeft + insetRight,
                getTextHeight() + paddingTop + paddingBottom + insetTop + insetBottom);
    }

    /**
     * Sets the fill color of the badge.
     *
     * @param color the color of badge.
     */
    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    /**
     * Sets the color of the text of the badge.
     *
     * @param color the color of text in badge.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // Fill area is the bounds minus the four insets.
        drawRect.set(insetLeft, insetTop, getBounds().right - insetRight, getBounds().bottom
                - insetBottom);
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, fillPaint);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centres the font's full top-to-bottom height in the rectangle; fm.top is negative, so
        // subtracting it moves down to the baseline. For example, top 0, bottom 30, fm.top -20 and
        // fm.bottom 5 give 0 + (30 - 25) / 2 + 20 = 22.5.
        float baseline = drawRect.top + (drawRect.bottom - drawRect.top - fm.bottom + fm.top)
                / 2 - fm.top;
        // centerX works as the x position because textPaint is set to Align.CENTER.
        canvas.drawText(text, drawRect.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill changes; the text paint keeps its own alpha.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Filter applies to the fill only, not the text.
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colors, because rounded corners leave
        // pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
