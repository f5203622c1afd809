/*
 * Drawable that paints a share card: a solid background, up to two bitmaps centered horizontally
 * at fixed vertical offsets, and multi-line centered text in a set font. The constructor resolves
 * both images up front, scaling each so its longer side matches a dimen, and draw only paints what
 * was prepared. Alpha and color filters go to the background and image paints.
 */
package com.dorratec.feed2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.d_2;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;

public class ShareCardDrawable extends Drawable {
    private Paint backgroundPaint = null;
    private Bitmap bottomBitmap = null;
    private Paint bottomPaint = null;
    private Context context = null;
    private Rect rect = null;
    private String text = null;
    private Paint textPaint = null;
    private Bitmap topBitmap = null;
    private Paint topPaint = null;

    public ShareCardDrawable(Context context, String imgurl1, String imgurl2, String text) {
        boolean z;
        this.context = context;
        this.text = text;
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(ResourceUtils.getColor(R.color.jm));
        this.topPaint = new Paint();
        this.topPaint.setAntiAlias(true);
        this.topPaint.setStyle(Paint.Style.FILL);
        this.bottomPaint = new Paint();
        this.bottomPaint.setAntiAlias(true);
        this.bottomPaint.setStyle(Paint.Style.FILL);
        this.textPaint = new Paint();
        this.textPaint.setTypeface(UiUtils.getChaparralItalicFont());
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(ResourceUtils.getColor(R.color.jn));
        this.textPaint.setTextSize((float) this.context.getResources().getDimensionPixelSize(R.dimen.a0o));
        // The bottom image comes from imgurl2 when it is non-empty and the loader's a(url, null)
        // check returns true, otherwise from the xv drawable.
        if (TextUtils.isEmpty(imgurl2) || !g_2.a().a(imgurl2, (com.libs.c.b.e.b) null)) {
            setBottomBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.xv));
            z = false;
        } else {
            setBottomBitmap(g_2.a().a(imgurl2, buildImageOptions(true)));
            z = true;
        }
        // The top image is resolved only when the bottom came from imgurl2; after the xv fallback
        // topBitmap stays null and draw skips it.
        if (z) {
            if (TextUtils.isEmpty(imgurl1) || !g_2.a().a(imgurl1, (com.libs.c.b.e.b) null)) {
                setTopBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.a1p));
            } else {
                setTopBitmap(g_2.a().a(imgurl1, buildImageOptions(false)));
            }
        }
    }

    /**
     * Builds loader options with a1p and both flags set; only the bottom image's options also
     * carry a default BitmapFactory.Options.
     */
    private d_2 buildImageOptions(boolean z) {
        f_2 a = new f_2().a(R.drawable.a1p).b(R.drawable.a1p).c(R.drawable.a1p).a(true).b(true);
        if (z) {
            a.a(new BitmapFactory.Options());
        }
        return a.a();
    }

    private void setTopBitmap(Bitmap bitmap) {
        int[] computeScaledSize = computeScaledSize(bitmap, this.context.getResources().getDimensionPixelSize(R.dimen.a0k));
        this.topBitmap = Bitmap.createScaledBitmap(bitmap, computeScaledSize[0], computeScaledSize[1], true);
    }

    /**
     * Scales so the longer side equals i and keeps the aspect ratio: 400×200 with i = 100 gives
     * 100×50, 200×400 gives 50×100; a square takes the second branch and becomes i×i.
     */
    private int[] computeScaledSize(Bitmap bitmap, int i) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            return new int[]{i, (int) (((float) i) / ((float) bitmap.getWidth()) * ((float) bitmap.getHeight()))};
        }
        return new int[]{(int) (((float) i) / ((float) bitmap.getHeight()) * ((float) bitmap.getWidth())), i};
    }

    private void setBottomBitmap(Bitmap bitmap) {
        int[] computeScaledSize = computeScaledSize(bitmap, this.context.getResources().getDimensionPixelSize(R.dimen.a0l));
        this.bottomBitmap = Bitmap.createScaledBitmap(bitmap, computeScaledSize[0], computeScaledSize[1], true);
    }

    public void draw(Canvas canvas) {
        int i = 0;
        if (this.rect == null) {
            this.rect = new Rect();
        }
        // The background rectangle starts at 0,0 and ends at the bounds' right and bottom.
        this.rect.set(0, 0, getBounds().right, getBounds().bottom);
        canvas.drawRect(this.rect, this.backgroundPaint);
        if (this.topBitmap != null) {
            // Each image's x is the bounds' right minus its width, halved, so right 720 and width
            // 200 give x 260; its y is the dimen a0i for the top image and a0j for the bottom.
            canvas.drawBitmap(this.topBitmap, (float) ((getBounds().right - this.topBitmap.getWidth()) / 2), (float) this.context.getResources().getDimensionPixelSize(R.dimen.a0i), this.topPaint);
        }
        if (this.bottomBitmap != null) {
            canvas.drawBitmap(this.bottomBitmap, (float) ((getBounds().right - this.bottomBitmap.getWidth()) / 2), (float) this.context.getResources().getDimensionPixelSize(R.dimen.a0j), this.bottomPaint);
        }
        if (!TextUtils.isEmpty(this.text)) {
            // Each newline-separated line is centered the same way; the first sits at a0m, and
            // each next one moves down by the measured text height plus the a0n gap, so height 40
            // and gap 10 put lines at a0m, a0m + 50, a0m + 100.
            String[] split = this.text.split("\n");
            int length = split.length;
            int i2 = 0;
            while (i < length) {
                String str = split[i];
                int textWidth = UiUtils.measureTextWidth(str, this.textPaint, (int) this.textPaint.getTextSize());
                canvas.drawText(str, (float) ((getBounds().right - textWidth) / 2), (float) (this.context.getResources().getDimensionPixelSize(R.dimen.a0m) + i2), this.textPaint);
                i2 += UiUtils.measureTextHeight(this.textPaint, (int) this.textPaint.getTextSize()) + this.context.getResources().getDimensionPixelSize(R.dimen.a0n);
                i++;
            }
        }
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public void setAlpha(int i) {
        this.backgroundPaint.setAlpha(i);
        this.topPaint.setAlpha(i);
        this.bottomPaint.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.backgroundPaint.setColorFilter(colorFilter);
        this.topPaint.setColorFilter(colorFilter);
        this.bottomPaint.setColorFilter(colorFilter);
    }
}
