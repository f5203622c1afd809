package com.libs.c.b;

import android.widget.ImageView;

/**
 * Stand-in for Universal Image Loader's ImageLoader under its readable name: displayImage hands on
 * to the loader g_2.
 */
public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	public static ImageLoader getInstance() {
		return instance;
	}

	public void displayImage(String uri, ImageView imageView, d_2 options, com.libs.c.b.f.a listener) {
		g_2.a().a(uri, imageView, options, listener);
	}

	public void displayImage(String uri, com.libs.c.b.e.a imageAware, d_2 options, com.libs.c.b.f.a listener) {
		g_2.a().a(uri, imageAware, options, listener);
	}
}
