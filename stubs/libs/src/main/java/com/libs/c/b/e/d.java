package com.libs.c.b.e;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for the app's sized ImageViewAware of its Universal Image Loader copy: shows a loaded
 * image in an ImageView, decoding it for the given width (0: the view's own width); g() is the
 * view, a(bitmap, uri) puts a bitmap (null clears it) in the view ahead of loading uri.
 */
public class d extends b {
	private final int width;

	public d(int width, ImageView imageView) {
		super(imageView);
		this.width = width;
	}

	@Override
	public int getWidth() {
		return width > 0 ? width : super.getWidth();
	}

	public ImageView g() {
		return getWrappedView();
	}

	public boolean a(Bitmap bitmap, String uri) {
		return setImageBitmap(bitmap);
	}
}
