package com.libs.image.loader;

import android.graphics.Bitmap;

import com.libs.c.a.a.a;
import com.libs.c.b.g_2;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * Stand-in for Universal Image Loader's ImageLoader under the app's second renamed
 * ImageDownloader, handing on to the loader g_2: loadImageSync, getDiskCache, getCachedFilePath
 * (the disk cache file of an image, or null) and cancelAll (stops every running and waiting load).
 */
public class ImageDownloader {
	private static final ImageDownloader instance = new ImageDownloader();

	public static ImageDownloader getInstance() {
		return instance;
	}

	public Bitmap loadImageSync(String uri, DisplayOptions options) {
		return g_2.a().a(uri, options);
	}

	public a getDiskCache() {
		return g_2.a().f();
	}

	public String getCachedFilePath(a diskCache, String uri) {
		File file = DiskCacheUtils.findInCache(uri, diskCache);
		return file == null ? null : file.getPath();
	}

	public void cancelAll() {
		g_2.a().g();
	}
}
