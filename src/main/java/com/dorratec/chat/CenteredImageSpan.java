/*
 * Draws an ImageSpan's drawable centred vertically on its text line. getSize reshapes the line's
 * font metrics so the line is as tall as the drawable, and draw moves the canvas so the drawable
 * sits midway between the line's top and bottom.
 */
package com.dorratec.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class CenteredImageSpan extends ImageSpan {
    final ChatGroupItemView owner;

    CenteredImageSpan(ChatGroupItemView chatGroupItemView, Context context, int resId) {
        super(context, resId);
        owner = chatGroupItemView;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Metrics are measured from the baseline. With a drawable 40 high and a font 20 high,
            // ascent and top become -25 (20 + 5) and descent and bottom become 15 (20 - 5), so the
            // line is 40 tall.
            int centerY = drHeight / 2 - fontHeight / 4;

            int halfDrHeight = drHeight / 2;
            int topToward = halfDrHeight + fontHeight / 4;

            fm.ascent = -topToward;
            fm.top = -topToward;
            fm.bottom = centerY;
            fm.descent = centerY;
        }

        // The advance is the right edge of the drawable's bounds, which is its width when the
        // bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int transY;

        // With top 0, bottom 50 and a drawable 40 high, transY = (50 - 0 - 40) / 2 + 0 = 5, which
        // leaves equal space above and below.
        transY = bottom - top - b.getBounds().bottom;
        transY = transY / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
