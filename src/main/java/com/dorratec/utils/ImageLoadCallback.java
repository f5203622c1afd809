/*
 * Image-load listener that, when a first load ends, issues a second display request through g_2
 * for the URL built by ImageLoaderUtil.buildSizedUrl from uri and loadFlags. A non-null loaded
 * bitmap is wrapped in BitmapDrawable three times and passed into a new f_2 options chain. On
 * failure or b the stored options are reused unchanged. The second request reports to the stored
 * listener and progressListener rather than to this object, and the start event does nothing.
 */
package com.dorratec.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.libs.c.b.d_2;
import com.libs.c.b.f_2;
import com.libs.c.b.g_2;

final class ImageLoadCallback implements com.libs.c.b.f.a {
	
	final d_2 options;
    final com.libs.c.b.e.d targetSize;
    final int width;
    final ImageView imageView;
    final String uri;
    final int loadFlags;
    final com.libs.c.b.f.a listener;
    final com.libs.c.b.f.b progressListener;
    
	ImageLoadCallback(d_2 options, com.libs.c.b.e.d targetSize,
			int width, ImageView imageView, String uri, int loadFlags,
			com.libs.c.b.f.a listener,
			com.libs.c.b.f.b progressListener) {
		this.options = options;
		this.targetSize = targetSize;
		this.width = width;
		this.imageView = imageView;
		this.uri = uri;
		this.loadFlags = loadFlags;
		this.listener = listener;
		this.progressListener = progressListener;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view,
			com.libs.c.b.a.b failReason) {
		displayBitmap(null);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		displayBitmap(loadedImage);
	}

	@Override
	public void b(String imageUri, View view) {
		displayBitmap(null);
	}

	/**
	 * When no targetSize was supplied, one is built from width and imageView before the request is
	 * made.
	 */
	private void displayBitmap(Bitmap loadedImage) {
		d_2 loadOptions = options;
		if(loadedImage != null){
			loadOptions = new f_2()
			.a(Bitmap.Config.RGB_565)
			.a(new BitmapDrawable(loadedImage))
			.b(new BitmapDrawable(loadedImage))
			.c(new BitmapDrawable(loadedImage))
			.a(true).b(true).a();
		}
		// handle the auto size
        com.libs.c.b.e.d targetSize = this.targetSize != null ? this.targetSize
                : new com.libs.c.b.e.d(this.width, this.imageView);
        String fileUrl = ImageLoaderUtil.buildSizedUrl(uri, loadFlags);
		g_2.a().a(fileUrl, targetSize, loadOptions, listener, progressListener);
	}
}
