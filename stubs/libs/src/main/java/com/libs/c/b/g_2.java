package com.libs.c.b;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Stand-in for Universal Image Loader's ImageLoader under the app's obfuscated name g_2; a() is
 * the instance. Every call hands on to the real loader (com.nostra13.universalimageloader), which
 * the app sets up through com.libs.imageloader.core.ImageDownloader.init:
 * a(uri, view or aware, options, listener[, progress]) displays an image; a(uri, size, options,
 * listener) and a(uri, listener) load one; a(uri, options) loads one at once; a(uri, aware) says
 * whether the image is in the disk cache, a(size, uri) whether it is in memory at that size (any
 * size with none given); a(view) cancels the view's display; d() and f() are the memory and disk
 * caches; g() stops every running and waiting load (the next one starts the loader again) and h()
 * resumes loads that were paused.
 */
public class g_2 {
	private static final g_2 instance = new g_2();

	public static g_2 a() {
		return instance;
	}

	private static ImageLoader loader() {
		return ImageLoader.getInstance();
	}

	private static DisplayImageOptions options(d_2 options) {
		return options == null ? null : options.options;
	}

	private static ImageLoadingListener listener(final com.libs.c.b.f.a listener) {
		if (listener == null) {
			return null;
		}
		return new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				listener.a(imageUri, view);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// The library's fail reason is dropped: the listener gets a newly made FailReason,
				// whereas Universal Image Loader hands over the one carrying the failure type and
				// cause.
				listener.a(imageUri, view, new com.libs.c.b.a.FailReason());
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				listener.b(imageUri, view);
			}
		};
	}

	private static ImageLoadingProgressListener progress(final com.libs.c.b.f.b listener) {
		if (listener == null) {
			return null;
		}
		return new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				listener.a(imageUri, view, current, total);
			}
		};
	}

	public void a(String uri, ImageView imageView, d_2 options, com.libs.c.b.f.a listener) {
		a(uri, imageView, options, listener, null);
	}

	public void a(String uri, ImageView imageView, d_2 options, com.libs.c.b.f.a listener,
			com.libs.c.b.f.b progressListener) {
		loader().displayImage(uri, imageView, options(options), listener(listener), progress(progressListener));
	}

	public void a(String uri, com.libs.c.b.e.a imageAware, d_2 options, com.libs.c.b.f.a listener) {
		a(uri, imageAware, options, listener, null);
	}

	public void a(String uri, com.libs.c.b.e.a imageAware, d_2 options, com.libs.c.b.f.a listener,
			com.libs.c.b.f.b progressListener) {
		loader().displayImage(uri, imageAware, options(options), listener(listener), progress(progressListener));
	}

	/** Displays at the given size; the flag the app passes (always true) changes nothing here. */
	public void a(String uri, boolean flag, com.libs.c.b.e.b imageAware, com.libs.c.b.a.f size, d_2 options,
			com.libs.c.b.f.a listener) {
		loader().displayImage(uri, imageAware, options(options), size, listener(listener), null);
	}

	public void a(String uri, com.libs.c.b.a.f size, d_2 options, com.libs.c.b.f.a listener) {
		loader().loadImage(uri, size, options(options), listener(listener));
	}

	public void a(String uri, com.libs.c.b.f.a listener) {
		loader().loadImage(uri, listener(listener));
	}

	public Bitmap a(String uri, d_2 options) {
		return loader().loadImageSync(uri, options(options));
	}

	public boolean a(String uri, com.libs.c.b.e.b imageAware) {
		return !TextUtils.isEmpty(uri) && DiskCacheUtils.findInCache(uri, loader().getDiskCache()) != null;
	}

	public boolean a(com.libs.c.b.a.f size, String uri) {
		if (TextUtils.isEmpty(uri)) {
			return false;
		}
		if (size == null) {
			return !MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader().getMemoryCache()).isEmpty();
		}
		return loader().getMemoryCache().get(MemoryCacheUtils.generateKey(uri, size)) != null;
	}

	public void a(ImageView imageView) {
		loader().cancelDisplayTask(imageView);
	}

	public com.libs.c.a.b.b d() {
		return new com.libs.c.a.b.b(loader().getMemoryCache());
	}

	public com.libs.c.a.a.a f() {
		return new com.libs.c.a.a.a(loader().getDiskCache());
	}

	public void g() {
		loader().stop();
	}

	public void h() {
		loader().resume();
	}
}
