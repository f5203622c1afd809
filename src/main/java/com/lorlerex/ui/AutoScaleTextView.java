package com.lorlerex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lorlerex.StyleableAttrs;

/**
 * 自动缩放字体，当控件的宽度不够容纳显示文本内容时，自动缩小字体
 */
public class AutoScaleTextView extends SpaTextView {

    private Paint paint = new Paint();

    private float maxTextSize;

    private float minTextSize;

    public AutoScaleTextView(Context context, float maxTextSize) {
        this(context, null);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);

        this.maxTextSize = getTextSize();
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.AutoScaleTextView, defStyle, 0);

        // 第一个属性为最小字号
        minTextSize = array.getDimension(0, 10);

        array.recycle();

        // The size from the attributes becomes the upper bound of the search.
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * @see android.widget.TextView#setTextSize(int, float)
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    /**
     * 重新计算字体大小
     */
    private void resizeText(String text, int maxWidth) {
        // Zero width (before layout) and empty text leave the size unchanged.
        if (maxWidth <= 0 ||
            text == null || text.length() == 0) {
            return;
        }

        // If padding uses up the whole width, no size fits and the search settles at minTextSize.
        int width = maxWidth - getPaddingLeft() - getPaddingRight();

        // Measures with a private copy of the view's paint, so typeface and style match and the
        // view's own paint is not touched during the search.
        paint.set(getPaint());

        // Binary search on the text size between the two fields, stopping once they are within 0.5
        // px. Local copies are narrowed, so each call starts from the full configured range.
        float lo = minTextSize;
        float hi = maxTextSize;
        for (; hi - lo > 0.5f; ) {
            float middle = (hi + lo) / 2;

            paint.setTextSize(middle);

            if (paint.measureText(text) >= width) {
                hi = middle;
            } else {
                lo = middle;
            }
        }

        // lo now holds the largest probed size that fit, in pixels like both bounds.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    /**
     * @see android.widget.TextView#onTextChanged(CharSequence, int, int, int)
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        String txt = text.toString();

        resizeText(txt, this.getWidth());
    }

    /**
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width is tested against the text, so height-only changes are ignored.
        if (w != oldw) {
            String txt = getText().toString();

            resizeText(txt, w);
        }
    }
}
