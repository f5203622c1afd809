/*
 * Static helpers for Android bitmaps: downsampled decoding, aspect cropping, EXIF rotation, view
 * backgrounds, rendering drawables and views to bitmaps, and solid-colour tinting. Out-of-memory
 * errors are mostly passed to BaseEngine's onOutOfMemory and turned into a null or unchanged
 * result. The draw helpers overwrite one static Rect on every call, and copyBitmap also overwrites
 * one static Paint.
 */
package com.lorlerex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.View;

import com.lorlerex.app.BaseEngine;

import java.io.IOException;

public class BitmapUtils {
    /**
     * Keeps the source colour only where the destination has alpha, which turns a filled rectangle
     * into the silhouette of the bitmap beneath it.
     */
    private static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * Centre-crops b to the view's aspect, computing the box from preferWidth and preferHeight
     * rather than from b's own size, so b must be at least that large. When a new bitmap is made,
     * b is recycled and only the returned bitmap may be used; otherwise b comes back unchanged.
     */
    public static Bitmap cropToAspect(Bitmap b, int preferWidth, int preferHeight, int imageViewWidth, int imageViewHeight) {
        Bitmap result = b;
        if (result != null && preferWidth > 0 && preferHeight > 0 && imageViewWidth > 0 && imageViewHeight > 0) {
            int ltx = 0;
            int lty = 0;
            int rbx = preferWidth;
            int rby = preferHeight;
            // Example: prefer 400x300 and view 200x200 give aspectImage 1.33, above 1, so ltx =
            // (80000 - 60000) / 400 = 50 and the crop is a 300x300 square starting at x 50.
            if (preferWidth > imageViewWidth && preferHeight > imageViewHeight) {
                float aspectView = (float) imageViewWidth / (float) imageViewHeight;
                float aspectImage = (float) preferWidth / (float) preferHeight;
                if (aspectView > aspectImage) {
                    lty = (imageViewWidth * preferHeight - preferWidth * imageViewHeight) / (2 * imageViewWidth);
                    rby -= lty;
                } else if (aspectView < aspectImage) {
                    ltx = (preferWidth * imageViewHeight - imageViewWidth * preferHeight) / (2 * imageViewHeight);
                    rbx -= ltx;
                } else {
                    return result;
                }
            } else if (preferWidth > imageViewWidth && preferHeight < imageViewHeight) {
                ltx = (preferWidth - imageViewWidth) / 2;
                rbx -= ltx;
            } else if (preferWidth < imageViewWidth && preferHeight > imageViewHeight) {
                lty = (preferHeight - imageViewHeight) / 2;
                rby -= lty;
            } else {
                return result;
            }
            int cropWidth = rbx - ltx;
            int cropHeight = rby - lty;
            Bitmap tmpBmp = null;
            try {
                tmpBmp = Bitmap.createBitmap(result, ltx, lty, cropWidth, cropHeight);
            } catch (OutOfMemoryError e) {
                BaseEngine.getInstance().onOutOfMemory(e);
            }
            // createBitmap may return the source itself for a full-size region, and recycling it
            // then would destroy the result.
            if (tmpBmp != null && !tmpBmp.equals(result)) {
                result.recycle();
                result = tmpBmp;
            }
        }
        return result;
    }

    public static Bitmap decodeFile(String fileName) {
        return decodeFileLimited(fileName, 1024);
    }

    /**
     * Reads the size with a bounds-only pass, then decodes downsampled by a power of two into
     * RGB_565, which has no alpha. Returns null if decoding fails or memory runs out.
     */
    public static Bitmap decodeFileLimited(String fileName, int limit) {
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        int ow = options.outWidth;
        int oh = options.outHeight;
        float factor = 1f;
        // Example: 5000x3000 halves once to 2500x1500, giving inSampleSize 2. A failed bounds pass
        // leaves both sizes at -1 and the factor at 1.
        while (ow >= 2048 && oh >= 2048) {
            factor *= 2;
            ow /= 2;
            oh /= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = (int) factor;
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            Bitmap bmp = BitmapFactory.decodeFile(fileName, options2);
            if (bmp != null) {
                System.gc();
                // Scaling happens only when both sides exceed the limit. Example: 2500x1500 with
                // limit 1024 becomes 1706x1024, because integer division drops the fraction;
                // aspectBmp is always 1.
                if (bmp.getWidth() > limit && bmp.getHeight() > limit) {
                    // the shorter side is scaled down to the limit
                    ow = limit;
                    oh = limit;
                    float aspectImage = (float) bmp.getWidth() / (float) bmp.getHeight();
                    float aspectBmp = (float) limit / (float) limit;
                    if (aspectImage >= aspectBmp) {
                        ow = limit * bmp.getWidth() / bmp.getHeight();
                    } else {
                        oh = limit * bmp.getHeight() / bmp.getWidth();
                    }
                    bmp = Bitmap.createScaledBitmap(bmp, ow, oh, true);
                }
            }
            result = bmp;
        } catch (OutOfMemoryError e) {
            BaseEngine.getInstance().onOutOfMemory(e);
        }
        return result;
    }

    /**
     * Gives the clockwise rotation that the EXIF orientation asks for; flips, a missing tag or an
     * unreadable file all give 0.
     */
    public static int readExifRotation(String jpegPath) {
        int result = 0;
        try {
            ExifInterface ef = new ExifInterface(jpegPath);
            int orientation = ef.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                default:
                    result = 0;
                    break;
            }
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Decodes the resource at a quarter of each dimension.
     */
    public static void setBackgroundImage(View view, int imageID) {
        BitmapUtils.loadBackgroundDrawable(view, imageID, 4);
    }

    /**
     * With a view and inSampleSize 1, the resource is set directly and null is returned. Otherwise
     * it is decoded at the sample size, wrapped, set on the view if there is one, and returned;
     * out of memory returns null without touching the view.
     */
    public static BitmapDrawable loadBackgroundDrawable(View view, int imageID,
                                                        int inSampleSize) {
        BitmapDrawable result = null;
        if (view != null && 1 == inSampleSize) {
            view.setBackgroundResource(imageID);
        } else {
            Context context = BaseEngine.getInstance().getContext();
            Resources res = context.getResources();
            Bitmap b = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            try {
                b = BitmapFactory.decodeResource(res, imageID, options);
            } catch (OutOfMemoryError e) {
                BaseEngine.getInstance().onOutOfMemory(e);
                return result;
            }
            result = new BitmapDrawable(res, b);
            if (view != null) {
                view.setBackgroundDrawable(result);
            }
        }
        return result;
    }

    /**
     * Detaches the background before recycling so the view never draws a recycled bitmap, and
     * clears the callback so the drawable drops its reference to the view. The view must not be
     * null.
     */
    public static void recycleBackground(View view) {
        if (view.getBackground() instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) view.getBackground();

            if (bd != null) {
                view.setBackgroundResource(0);
                bd.setCallback(null);
                if (bd.getBitmap() != null) {
                    bd.getBitmap().recycle();
                }
            }
        }
    }

    /**
     * Drawables without an intrinsic size report -1, which makes createBitmap throw, so this
     * returns null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return BitmapUtils.drawToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static Bitmap drawToBitmap(Drawable drawable, int width, int height) {
        Bitmap result = null;
        try {
            // Opaque drawables get RGB_565; all others keep alpha in ARGB_8888. The drawable's
            // bounds stay changed after the call.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            result = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            BaseEngine.getInstance().onOutOfMemory(e);
            return null;
        }
        return result;
    }

    /**
     * Returns null when decoding fails, throws or runs out of memory.
     */
    public static Bitmap decodeResource(Resources res, int id) {
        Bitmap result = null;
        try {
            result = (BitmapFactory.decodeResource(res, id));
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            BaseEngine.getInstance().onOutOfMemory(e);
        }
        return result;
    }

    private static Rect tempRect = new Rect();
    private static Paint sharedPaint = new Paint();

    /**
     * Makes a new ARGB_8888 bitmap of src's size in which each pixel is color scaled by src's
     * alpha. Returns null for a null or recycled src, or when allocation runs out of memory; that
     * path does not call onOutOfMemory.
     */
    public static Bitmap copyBitmap(Bitmap src, int color) {
        Bitmap result = null;
        if (src != null && !src.isRecycled()) {
            try {
                result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                return result;
            }
            Canvas saveToC = new Canvas(result);
            BitmapUtils.drawTintedBitmap(saveToC, sharedPaint, 0, 0, src, color);
        }
        return result;
    }

    public static void drawTintedBitmap(Canvas canvas, Paint paint, int x, int y, Bitmap b,
                                        int color) {
        BitmapUtils.drawTintedBitmapWithAlpha(canvas, paint, x, y, b, color, 255);
    }

    /**
     * Draws b at x,y as a silhouette of color, with color's alpha scaled by alpha out of 255. The
     * paint's colour and transfer mode are restored afterwards, but its bitmap filtering ends up
     * off.
     */
    public static void drawTintedBitmapWithAlpha(Canvas canvas, Paint paint, int x, int y, Bitmap b,
                                                 int color, int alpha) {
        if (b == null || b.isRecycled()) {
            return;
        }

        tempRect.set(x, y, b.getWidth() + x, b.getHeight() + y);
        // The layer holds only b, so SRC_IN sees b's alpha rather than what is already on the
        // canvas; restore then composites the tinted layer back.
        canvas.saveLayer(x, y, b.getWidth() + x, b.getHeight() + y, null, Canvas.ALL_SAVE_FLAG);
        BitmapUtils.drawBitmap(canvas, paint, x, y, b);
        int col = paint.getColor();
        Xfermode xf = paint.getXfermode();
        paint.setXfermode(srcInXfermode);
        if (alpha == 255) {
            paint.setColor(color);
        } else {
            // Example: a colour alpha of 200 with alpha 128 gives 200 * 128 / 255 = 100.
            paint.setColor(Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color)));
        }
        canvas.drawRect(tempRect, paint);
        canvas.restore();
        paint.setXfermode(xf);
        paint.setColor(col);
    }

    public static void drawBitmap(Canvas canvas, Paint paint, int x, int y, Bitmap b) {
        BitmapUtils.drawBitmapFiltered(canvas, paint, x, y, b, true);
    }

    /**
     * Draws b at its own size with its top-left corner at x,y. When filter is true, filtering is
     * left off afterwards, whatever the paint had before.
     */
    public static void drawBitmapFiltered(Canvas canvas, Paint paint, int x, int y, Bitmap b, boolean filter) {
        if (b == null || b.isRecycled()) {
            return;
        }
        tempRect.set(x, y, b.getWidth() + x, b.getHeight() + y);
        if (filter) {
            paint.setFilterBitmap(true);
            canvas.drawBitmap(b, null, tempRect, paint);
            paint.setFilterBitmap(false);
        } else {
            canvas.drawBitmap(b, null, tempRect, paint);
        }
    }

    public static Bitmap captureView(View view, int targetWidth, int targetHeight) {
        return BitmapUtils.captureViewWithConfig(view, targetWidth, targetHeight, null);
    }

    /**
     * Draws the view's current layout, without scaling, onto a new bitmap of the target size,
     * RGB_565 by default, so content beyond that size is cut off. Returns null for non-positive
     * sizes; out of memory is not caught here.
     */
    public static Bitmap captureViewWithConfig(View view, int targetWidth, int targetHeight, Bitmap.Config bitmapConfig) {
        Bitmap bitmap = null;
        if (targetWidth > 0 && targetHeight > 0) {
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmapConfig == null ? Bitmap.Config.RGB_565 : bitmapConfig);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }
        return bitmap;
    }
}
