/*
 * Chooses which variant of a remote image to request and passes it, with lazily built option
 * objects, to the object returned by g_2.a(). Sized variants are named by replacing everything
 * from the last dot with an underscore, one of the six thumbSizes and .jpg. The display methods
 * pick a target size and options, then reach loadImageWithMode. With format 0, that method can try
 * the original URL and each sized variant, and takes the first one that loader.a(url, null)
 * accepts. Several entry points pass OutOfMemoryError to AppContext.handleOutOfMemory instead of
 * letting it propagate.
 */
package com.dorratec.utils;

import android.graphics.Bitmap.Config;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorratec.R;
import com.dorratec.main.AppContext;
import com.dorratec.ui.imageview.LoadingImageView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.CheckUtils;
import com.lorlerex.util.FileUtils;
import com.lorlerex.util.UiUtils;
import com.libs.c.b.d_2;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;
import com.libs.c.b.e.d;

public class ImageLoaderUtil {
	/**
	 * Variant sizes in pixels, ordered largest to smallest; the index lookups below depend on this
	 * descending order.
	 */
	public static final int[] thumbSizes = new int[] { 640, 440, 220, 160, 140,
			80 };

	/**
	 * Each option set below is built on first use by the method that needs it, then reused by
	 * every later call.
	 */
	private static d_2 plainOptions = null;
	private static d_2 nullImageOptions = null;
	private static d_2 urlOptions = null;
	private static d_2 emptyUrlOptions = null;
	private static d_2 bigPlaceholderOptions = null;
	private static d_2 placeholderOptions = null;
	private static d_2 roundOptions = null;

	public static void displayLoadingImage(String urlOrPath, boolean fullImage,
			int width, LoadingImageView imageView, BitmapCallback callback) {
		// Loads at thumbSizes[0] (640), the largest variant, with both flags true; the progress
		// colors are applied after the request has started.
		loadImage(urlOrPath, thumbSizes[0], width, true, true, null, imageView,
				callback);
		imageView.setProgressBkgColor(ResourceUtils
				.getColor(R.color.ba));
		imageView
				.setProgressColor(ResourceUtils.getColor(R.color.bb));
		imageView.setBkgColorResource(R.color.b9);
	}

	public static void displayLoadingImageAlt(String urlOrPath, int width,
			boolean useCache, LoadingImageView imageView, BitmapCallback callback) {
		loadImage(urlOrPath, thumbSizes[0], width, true, useCache, null,
				imageView, callback);
		imageView.setProgressBkgColor(ResourceUtils
				.getColor(R.color.ba));
		imageView
				.setProgressColor(ResourceUtils.getColor(R.color.bb));

		imageView.setBkgColorResource(R.color.b9);
	}

	public static void displayLargeLoadingImage(String urlOrPath, int width,
			boolean useCache, LoadingImageView imageView, BitmapCallback callback) {
		// Unlike the other loading variants, this one sets no background color, only the two
		// progress colors.
		loadImage(urlOrPath, thumbSizes[0], width, true, useCache, null,
				imageView, callback);
		imageView.setProgressBkgColor(ResourceUtils
				.getColor(R.color.bc));
		imageView
				.setProgressColor(ResourceUtils.getColor(R.color.bd));
	}

	public static void displayLoadingImageDefault(String urlOrPath, int width,
			LoadingImageView imageView, BitmapCallback callback) {
		loadImage(urlOrPath, thumbSizes[0], width, true, true, null, imageView,
				callback);

		imageView.setProgressBkgColor(ResourceUtils
				.getColor(R.color.ba));
		imageView
				.setProgressColor(ResourceUtils.getColor(R.color.bb));

		imageView.setBkgColor(0);
	}

	public static void displaySmallLoadingImage(String urlOrPath, int width,
			LoadingImageView imageView, BitmapCallback callback) {
		loadImage(urlOrPath, thumbSizes[2], width, false, true, null,
				imageView, callback);
		imageView.setBkgColorResource(R.color.d9);
	}

	public static void displayThumbnail(String urlOrPath, int size,
			ImageView imageView, com.libs.c.b.f.a listener) {
		// The requested size is the pixel value of 100 dp. For example, if that is 200 px,
		// findSizeIndex picks index 2 and a _220.jpg variant is sought.
		displayImage(urlOrPath, (int) UiUtils.dpToPx(100), size, imageView,
				listener);
	}

	public static void displayAvatar(String urlOrPath, int size,
			ImageView imageView, com.libs.c.b.f.a listener) {
		// Format 1 skips both cache walks in loadImageWithMode. It requests only the variant
		// snapped from 53.333332 dp, or the original URL when that exceeds 640 px.
		displayImageWithMode(urlOrPath, (int) UiUtils.dpToPx(53.333332F), size,
				1, imageView, listener);
	}

	public static void displayAvatarWithOptions(String urlOrPath, int size,
			ImageView imageView, d_2 options, com.libs.c.b.f.a listener) {
		loadImageWithMode(urlOrPath, (int) UiUtils.dpToPx(53.333332F), size,
				1, null, imageView, listener,
				options, null);
	}

	public static void displayImage(String urlOrPath, int loadSize,
			int widthHint, ImageView imageView, com.libs.c.b.f.a listener) {
		displayImageWithMode(urlOrPath, loadSize, widthHint, 0, imageView,
				listener);
	}

	public static void displayImageWithListener(String urlOrPath, int size,
			int width, ImageView imageView, com.libs.c.b.f.a listener,
			com.libs.c.b.f.b listener2) {
		// Built once, with the same drawable passed to all three drawable setters.
		if (bigPlaceholderOptions == null) {
			bigPlaceholderOptions = new f_2()
					.a(Config.RGB_565)
					.a(R.drawable.a0t)
					.b(R.drawable.a0t).c(R.drawable.a0t)
					.a(true).b(true).a();
		}
		try {
			loadImageWithOptions(urlOrPath, size, width, null, imageView,
					listener, bigPlaceholderOptions, listener2);
		} catch (OutOfMemoryError e) {
			AppContext.getInstance().handleOutOfMemory(e);
		}
	}

	public static void displayImageWithMode(String urlOrPath, int size,
			int width, int format, ImageView imageView, com.libs.c.b.f.a listener) {
		if (placeholderOptions == null) {
			placeholderOptions = new f_2()
					.a(Config.RGB_565)
					.a(R.drawable.yg).b(R.drawable.yg)
					.c(R.drawable.yg).a(true).b(true).a();
		}
		try {
			loadImageWithMode(urlOrPath, size, width, format, null, imageView, listener,
					placeholderOptions, null);
		} catch (OutOfMemoryError e) {
			AppContext.getInstance().handleOutOfMemory(e);
		}
	}

	public static void displayMediumImage(String urlOrPath, boolean fullImage,
			int width, d size, BitmapCallback callback) {
		// Passes a null ImageView and relies on size for the target, so size must not be null: it
		// is dereferenced right after the call.
		loadImage(urlOrPath, thumbSizes[1], width, false, true, size, null,
				callback);
		if (size.g() instanceof LoadingImageView) {
			((LoadingImageView) size.g())
					.setBkgColorResource(R.color.b9);
		}
	}

	/**
	 * 加载图片，针对6个规格图片的处理。 三个级别的查找： 1. 精确大小 2. 满足条件的大图，小图 3. 在线下载当前需要的大小
	 */
	public static void loadImage(String urlOrPath, int loadSize, int widthHint,
			boolean fullImage, boolean cache, d size, final LoadingImageView imageView,
			final BitmapCallback callback) {

		// Remote URLs and local paths get separate option sets that differ only in the argument to
		// the second boolean setter b().
		d_2 options;
		if (!FileUtils.isLocalPath(urlOrPath)) {
			if (urlOptions == null) {
				urlOptions = new f_2()
						.a(Config.RGB_565).a((Drawable) null)
						.b(null).c(null).a(true).b(true)
						.a();
			}
			options = urlOptions;
		} else {
			if (emptyUrlOptions == null) {
				emptyUrlOptions = new f_2()
						.a(Config.RGB_565).a((Drawable) null)
						.b(null).c(null).a(true).b(false)
						.a();
			}
			options = emptyUrlOptions;
		}

		try {
			loadImageWithOptions(urlOrPath, loadSize, widthHint, size,
					imageView, new LoadingListener(callback, fullImage, cache),
					options, new LoadingProgressListener());
		} catch (OutOfMemoryError e) {
			AppContext.getInstance().handleOutOfMemory(e);
		}
	}

	public static void loadImageWithOptions(String urlOrPath, int loadSize,
			int widthHint, d size, ImageView imageView, com.libs.c.b.f.a listener,
			d_2 options, com.libs.c.b.f.b progressListener) {
		loadImageWithMode(urlOrPath, loadSize, widthHint, 0, size, imageView, listener, options, progressListener);
	}

	public static void loadImageWithMode(String urlOrPath, int loadSize,
			int widthHint, int format, d size,
			ImageView imageView, final com.libs.c.b.f.a listener,
			d_2 options, com.libs.c.b.f.b progressListener) {
		g_2 loader = g_2.a();
		// Only non-empty, remote URLs that CheckUtils does not flag as Facebook URLs are rewritten
		// to sized variants; everything else goes to the final branch unchanged.
		if (!TextUtils.isEmpty(urlOrPath) && !FileUtils.isLocalPath(urlOrPath)
				&& !CheckUtils.isFacebookUrl(urlOrPath)) {
			// format 2 requests the variant sized exactly loadSize pixels
			if (format == 2) {
				// loadSize is used as given, not snapped to thumbSizes, so 300 yields
				// name_300.jpg; a URL with no dot is requested unchanged.
				int pos = urlOrPath.lastIndexOf(".");
				if (pos >= 0) {
					urlOrPath = urlOrPath.substring(0, pos) + "_" + loadSize
							+ ".jpg";
				}

				loader.a(urlOrPath, size != null ? size
						: new d(widthHint, imageView),
						options, listener, progressListener);
				return;
			}

			int lastPosition = -1;

			// loadSize -1 leaves lastPosition at -1, as does any size above 640; for 150,
			// findSizeIndex returns 3 (160).
			if (loadSize != -1) {
				lastPosition = findSizeIndex(loadSize);
			}
			if (format == 0) {

				// Format 0 first tries the unsized URL and uses it as is when loader.a(url, null)
				// returns true.
				if (loader.a(urlOrPath, (com.libs.c.b.e.b) null)) {
					loader.a(urlOrPath, size != null ? size
							: new d(widthHint, imageView),
							options, listener, progressListener);
					return;
				}

				// Walks from lastPosition toward index 0, that is, toward larger variants, and
				// takes the first one the check accepts; with lastPosition -1 this loop is
				// skipped.
				int i = lastPosition;
				while (i >= 0) {

					String sizeUrl = buildSizedUrl(urlOrPath, i);
					boolean hasCacheFile = loader.a(sizeUrl, (com.libs.c.b.e.b) null);
					if (hasCacheFile) {
						loader.a(sizeUrl, size != null ? size
								: new d(widthHint, imageView),
								options, listener, progressListener);
						return;
					}
					i--;
				}

				int length = thumbSizes.length;
				// Then walks toward smaller variants. A hit here goes through ImageLoadCallback,
				// which receives the wanted index and the original listener, and no progress
				// listener is passed. With lastPosition -1 this scans all six sizes.
				i = lastPosition + 1;
				while (i < length) {
					String sizeUrl = buildSizedUrl(urlOrPath, i);
					boolean hasCacheFile = loader.a(sizeUrl, (com.libs.c.b.e.b) null);
					if (hasCacheFile) {
						loader.a(sizeUrl, size != null ? size
								: new d(widthHint, imageView),
								options, new ImageLoadCallback(options,
										size,
										widthHint, imageView, urlOrPath,
										lastPosition, listener,
										progressListener), null);
						return;
					}
					i++;
				}
			}

			// Reached when no probe succeeded, or for formats other than 0 and 2. It requests the
			// variant at lastPosition, which is the original URL when lastPosition is -1; for
			// loadSize 640 and a.png, this is a_640.jpg.
			String sizeUrl = buildSizedUrl(urlOrPath, lastPosition);
			if (size != null) {
				loader.a(sizeUrl, size, options,
						listener, progressListener);
			} else {
				loader.a(sizeUrl,
						new d(widthHint, imageView),
						options, listener, progressListener);
			}
		} else {
			loader.a(
					urlOrPath,
					size != null ? size : new d(widthHint,
							imageView), options, listener,
					progressListener);
		}
	}

	/**
	 * format is treated as a pixel size. -1, or anything above 640, checks the original URL;
	 * otherwise the snapped variant is checked, so 150 checks name_160.jpg.
	 */
	public static boolean isImageCached(int format, String urlOrPath) {
		boolean hasCacheFile;
		if (format == -1) {
			hasCacheFile = g_2.a().a(urlOrPath, (com.libs.c.b.e.b) null);
		} else {
			int lastPosition = findSizeIndex(format);
			if (lastPosition == -1) {
				hasCacheFile = g_2.a().a(urlOrPath, (com.libs.c.b.e.b) null);
			} else {
				String sizeUrl = buildSizedUrl(urlOrPath, lastPosition);
				hasCacheFile = g_2.a().a(sizeUrl, (com.libs.c.b.e.b) null);

			}
		}
		return hasCacheFile;
	}

	public static void displayRawImage(String urlOrPath, ImageView imageView,
			BitmapCallback callback) {
		// No size rewriting is done here, and the ImageView is passed straight to the loader; a
		// listener is attached only when callback is non-null.
		if (nullImageOptions == null) {
			nullImageOptions = new f_2()
					.a(Config.RGB_565).a(true).b(true)
					.c(false).a();
		}
		try {
			com.libs.c.b.f.a listener = null;
			if (callback != null) {
				listener = new LoadingListener(callback, false);
			}
			g_2.a().a(urlOrPath, imageView,
					nullImageOptions, listener);
		} catch (OutOfMemoryError e) {
			AppContext.getInstance().handleOutOfMemory(e);
		}
	}

	public static void displayCroppedImage(String urlOrPath, boolean dpi,
			BitmapCallback callback) {
		if (plainOptions == null) {
			plainOptions = new f_2().a(true)
					.b(true).a();
		}
		com.libs.c.b.a.f size = null;
		try {
			int pixel = (int) UiUtils.dpToPx(53.333332F);
			// When dpi is set, the URL is snapped to the 53.333332 dp variant and a square size of
			// the same pixel count is passed. Otherwise the URL is left alone and size stays null.
			if (dpi) {
				size = new com.libs.c.b.a.f(pixel, pixel);
				urlOrPath = getThumbUrl(urlOrPath, 53.333332F);
			}
			g_2.a().a(urlOrPath, size,
					plainOptions, new LoadingListener(callback, false));
		} catch (OutOfMemoryError e) {
			AppContext.getInstance().handleOutOfMemory(e);
		}
	}

	public static String getThumbUrl(String urlOrPath, float dps) {
		return getSizedUrl(urlOrPath, UiUtils.dpToPx(dps));
	}

	/**
	 * Returns the index of the smallest thumbSizes entry not below size, scanning the descending
	 * array until an entry is smaller; returns -1 when size exceeds 640. For example, 150 passes
	 * 640, 440, 220 and 160, stops at 140 and returns 3; 50 returns 5.
	 */
	private static int findSizeIndex(float size) {
		int length = thumbSizes.length;
		int i = 0;
		int j = -1;
		while (i < length) {
			if (size <= thumbSizes[i]) {
				j = i;
			} else {
				break;
			}
			i++;
		}
		return j;
	}

	/**
	 * Same scan as findSizeIndex, but returns the size itself, so 150 gives 160 and anything above
	 * 640 gives -1.
	 */
	private static int findSize(float size) {
		int length = thumbSizes.length;
		int i = 0;
		int j = -1;
		while (i < length) {
			if (size <= thumbSizes[i]) {
				j = thumbSizes[i];
			} else {
				break;
			}
			i++;
		}
		return j;
	}

	/**
	 * Replaces everything from the last dot with _<size>.jpg, so x/p.png at 150 becomes
	 * x/p_160.jpg. An empty string, a size above 640 or a name with no dot is returned unchanged.
	 */
	public static String getSizedUrl(String urlOrPath, float size) {
		if (!TextUtils.isEmpty(urlOrPath)) {
			int destSize = findSize(size);
			int pos = urlOrPath.lastIndexOf(".");
			if (destSize != -1 && pos >= 0) {
				urlOrPath = urlOrPath.substring(0, pos) + "_" + destSize
						+ ".jpg";
			}
		}
		return urlOrPath;
	}

	/**
	 * sizeIndex -1 returns the URL unchanged; indexes must stay below thumbSizes.length or the
	 * array lookup throws.
	 */
	static String buildSizedUrl(String urlOrPath, int sizeIndex) {
		if (sizeIndex >= 0 && !TextUtils.isEmpty(urlOrPath)) {
			int destSize = thumbSizes[sizeIndex];
			int pos = urlOrPath.lastIndexOf(".");
			if (destSize != -1 && pos >= 0) {
				urlOrPath = urlOrPath.substring(0, pos) + "_" + destSize
						+ ".jpg";
			}
		}
		return urlOrPath;
	}
}
