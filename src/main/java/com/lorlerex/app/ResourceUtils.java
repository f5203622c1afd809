/*
 * Static helpers over the application Resources, which are fetched from BaseEngine once when the
 * class loads. They cover strings, colors and drawables, bitmap decoding with a cache, and
 * builders for pressed and focused state drawables and color lists. getBitmap looks in the cache
 * and decodes only on a miss. Because isCached returns false for every id, decoded bitmaps are
 * held through weak references and can be collected once nothing else holds them.
 */
package com.lorlerex.app;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.lorlerex.util.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceUtils {

	public static Resources resources = BaseEngine.getInstance().getContext().getResources();
	private static float density = resources.getDisplayMetrics().density;
	/**
	 * One options object shared by all decodes; decodeBitmap rewrites its config, dither and
	 * sample size each time.
	 */
	private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	/**
	 * Weak entries keyed by resource id; lookups remove entries that were cleared or recycled.
	 */
	public static ConcurrentHashMap<Integer, WeakReference<Bitmap>> weakBitmapCache = new ConcurrentHashMap<Integer, WeakReference<Bitmap>>();
	/**
	 * Strong entries, read and written only for ids where isCached returns true.
	 */
	public static ConcurrentHashMap<Integer, Bitmap> bitmapCache = new ConcurrentHashMap<Integer, Bitmap>();

	public static Resources getResources3() {
		return resources;
	}
	
	public static int getColor(int res) {
		return resources.getColor(res);
	}

	public static int getDimensionPixelSize(int res) {
		return resources.getDimensionPixelSize(res);
	}

	public static String getString(int res) {
		return resources.getString(res);
	}

	public static String getFormattedString(int res, Object... formatArgs) {
		return resources.getString(res, formatArgs);
	}
	
	public static String[] getStringArray(int res) {
		return resources.getStringArray(res);
	}

	public static CharSequence getText(int res) {
		return resources.getText(res);
	}

	public static Bitmap getBitmap(int res) {
		// 默认使用 ARGB_8888, 为了更好的质量
		return getBitmap(res, false);
	}

	/**
	 * Decodes at full size, with sample size 1.
	 */
	public static Bitmap getBitmap(int res, boolean needRGB565) {
		return getBitmap(res, needRGB565, 1);
	}

	public static Bitmap getBitmap(int res, boolean needRGB565, int options) {
		Bitmap bitmap = getCachedBitmap(res);
		// A recycled hit counts as a miss, so the image is decoded again and replaces the entry.
		if (bitmap == null || bitmap.isRecycled()) {
			bitmap = decodeBitmap(res, needRGB565, options);
			cacheBitmap(bitmap, res);
		}
		return bitmap;
	}

	public static boolean isCached(int res) {
		return false;
	}

	/**
	 * options is the inSampleSize, so a value of 2 decodes a 400x400 image at 200x200. Returns
	 * null if decoding fails; an out-of-memory error is also passed to BaseEngine.
	 */
	public static Bitmap decodeBitmap(int res, boolean needRGB565, int options) {
		if (needRGB565) {
			decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		} else {
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}
		decodeOptions.inDither = true;

		decodeOptions.inSampleSize = options;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(resources, res, decodeOptions);
		} catch (OutOfMemoryError e) {
			BaseEngine.getInstance().onOutOfMemory(e);
		} catch (Exception e) {
		}
		return bitmap;
	}

	private static void cacheBitmap(Bitmap bitmap, int res) {
		if (isCached(res)) {
			// Null or recycled bitmaps are never cached, so a failed decode is tried again on the
			// next request.
			if (bitmap != null && !bitmap.isRecycled())
				bitmapCache.put(res, bitmap);
		} else {
			if (bitmap != null && !bitmap.isRecycled())
				weakBitmapCache.put(res,  new WeakReference<Bitmap>(bitmap));
		}
	}

	private static Bitmap getCachedBitmap(int res) {
		Bitmap bitmap = null;
		if (isCached(res)) {
			bitmap = bitmapCache.get(res);
		} else {
			WeakReference<Bitmap> ref = weakBitmapCache.get(res);
			if (ref != null) {
				bitmap = ref.get();
				if (bitmap == null || bitmap.isRecycled()) {
					weakBitmapCache.remove(res);
					bitmap = null;
				}
			}
		}
		return bitmap;
	}

	public static Drawable getDrawable(int res) {
		return resources.getDrawable(res);
	}

	/**
	 * Wraps a copy that BitmapUtils.copyBitmap makes with radius; the result is null when that
	 * copy is null or recycled.
	 */
	public static BitmapDrawable getRoundedDrawable(int res, int radius) {
		Bitmap bitmap = getBitmap(res);
		Bitmap copy = BitmapUtils.copyBitmap(bitmap, radius);
		return ResourceUtils.toDrawable(copy);
	}
	
	public static BitmapDrawable toDrawable(Bitmap bitmap) {
		return (bitmap == null || bitmap.isRecycled()) ? null : new BitmapDrawable(resources, bitmap);
	}

	/**
	 * A StateListDrawable uses the first state that matches, so pressed-and-enabled and focused
	 * come before plain enabled. An id of 0 or less adds no states for it.
	 */
	public static StateListDrawable getStateDrawable(int defaultId, int pressedId) {
		StateListDrawable drawable = new StateListDrawable();
		if (pressedId > 0) {
			drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, getDrawable(pressedId));
			drawable.addState(new int[]{android.R.attr.state_focused}, getDrawable(pressedId));
		}
		if (defaultId > 0) {
			drawable.addState(new int[]{android.R.attr.state_enabled}, getDrawable(defaultId));
		}
		return drawable;
	}

	/**
	 * Same state order as the id form, but all three states are always added.
	 */
	public static StateListDrawable getStateDrawable(Drawable defaultDrawable, Drawable pressedDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
		drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
		drawable.addState(new int[]{android.R.attr.state_enabled}, defaultDrawable);
		return drawable;
	}
	
	/**
	 * Same order again: pressed and focused take pressedRes, and enabled takes defaultRes.
	 */
	public static ColorStateList getColorStateList(int defaultRes, int pressedRes) {
		int[][] states = new int[3][1];
		states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
		states[1] = new int[]{android.R.attr.state_focused};
		states[2] = new int[]{android.R.attr.state_enabled};
		int[] colors = new int[3];
		colors[0] = getColor(pressedRes);
		colors[1] = getColor(pressedRes);
		colors[2] = getColor(defaultRes);
		ColorStateList colorStateList = new ColorStateList(states, colors);
		return colorStateList;
	}
	
	public static Drawable getTintedDrawable(int res) {
		return tintDrawable(resources.getDrawable(res));
	}

	/**
	 * Uses the theme color from the engine config.
	 */
	public static Drawable tintDrawable(Drawable drawable) {
		return tintDrawable(drawable, BaseEngine.getInstance().getConfig().getThemeColor());
	}

	/**
	 * SRC_ATOP paints the color over the drawable's pixels while keeping their alpha. The given
	 * drawable is changed and returned, and null stays null.
	 */
	public static Drawable tintDrawable(Drawable drawable, int color) {
		if (drawable == null) {
			drawable = null;
		} else {
			drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
		return drawable;
	}
}
