/*
 * Draws a TextView's text and, while shining, lays a bitmap strip over it with SRC_ATOP, so the
 * strip only shows where text pixels already are. prepareShine builds the strip at half the view's
 * width and starts a repeating ShineAnimation on this view. onDraw paints the strip at x =
 * shineOffset, which no method here changes. The start, stop and restart methods toggle shining
 * and start or cancel that animation.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.util.BitmapUtils;

@SuppressWarnings("unused")
public class ShiningTextView extends TextView {

    private Paint paint;
    private Bitmap shineBitmap;
    private Animation shineAnimation;
    private RectF shineRect;

    int shineOffset = 0;

    private boolean shining = false;
    /**
     * 动画执行时间，越小越快
     */
    private int shineDuration = 3000;

    public ShiningTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public ShiningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @SuppressWarnings("deprecation")
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_ATOP keeps the destination alpha, so the strip lands only on pixels the text drew
        // into the layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shineRect = new RectF();
    }

    public boolean prepareShine() {
        // Uses the current size, so the strip matches the view as laid out at the time of the
        // call.
        final int shineWidth = getWidth() / 2;
        shineBitmap = BitmapUtils.drawToBitmap(getResources().getDrawable(R.drawable.uq),
                shineWidth, getHeight());

        if (shineBitmap != null) {
            shineAnimation = new ShineAnimation(this, this, shineWidth);
            shineAnimation.setDuration(shineDuration);
            // -1 is Animation.INFINITE, so the shine repeats until cancelled.
            shineAnimation.setRepeatCount(-1);
            startAnimation(shineAnimation);
        } else return false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() != VISIBLE) return;

        // With shining off, or with no strip and preparation failing, the plain text is drawn; a
        // failed preparation is retried on each later draw.
        if (!shining || (shineBitmap == null && !prepareShine())) {
            super.onDraw(canvas);
            return;
        }

        // The offscreen layer holds only this view's text, so SRC_ATOP composites against it, not
        // what lies behind the view; restoreToCount merges it back.
        final int count = canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 255,
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);

        super.onDraw(canvas);

        shineRect.set(shineOffset, 0, shineOffset + shineBitmap.getWidth(), canvas.getHeight());
        canvas.drawBitmap(shineBitmap, null, shineRect, paint);

        canvas.restoreToCount(count);
    }

    /**
     * Before the first successful prepareShine there is no animation yet. The view is redrawn, and
     * onDraw then creates and starts it.
     */
    public void startShine() {
        shining = true;
        if (shineAnimation != null) startAnimation(shineAnimation);
        else invalidate();
    }

    public void stopShine() {
        // Clearing shining makes the next onDraw plain even though the animation object is kept
        // for a later start.
        shining = false;
        if (shineAnimation != null) shineAnimation.cancel();
    }

    public void restartShine() {
        stopShine();
        startShine();
    }

}
