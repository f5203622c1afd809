package com.libs.imageloader.core;

import android.widget.ImageView;

import com.libs.c.b.g_2;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for Universal Image Loader's ImageLoader under the app's renamed ImageDownloader: sets
 * the loader up (init), and displays, cancels and frees through it; the obfuscated g_2 uses the
 * same loader.
 */
public class ImageDownloader {
	private static final ImageDownloader instance = new ImageDownloader();

	public static ImageDownloader getInstance() {
		return instance;
	}

	public boolean isInitialized() {
		return ImageLoader.getInstance().isInited();
	}

	public void init(ImageConfig config) {
		ImageLoader.getInstance().init(config.configuration);
	}

	public void display(String uri, ImageView imageView, DisplayOptions options) {
		g_2.a().a(uri, imageView, options, null);
	}

	public void display(String uri, ImageView imageView, DisplayOptions options, com.libs.c.b.f.a listener) {
		g_2.a().a(uri, imageView, options, listener);
	}

	public void cancelDisplayTask(ImageView imageView) {
		g_2.a().a(imageView);
	}

	/** Frees the decoded images held in memory. */
	public void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public void destroy() {
		ImageLoader.getInstance().destroy();
	}
}
