/*
 * Image-loading listener that ignores every event except the one carrying the loaded bitmap. For
 * that event it asks the adapter to resize the target view to screen width, keeping the bitmap's
 * aspect ratio.
 */
package com.dorratec.feed2;

import android.graphics.Bitmap;
import android.view.View;

import com.libs.c.b.f.ImageLoadingListener;

class ImageLoadCallback implements ImageLoadingListener {

	final RecordListAdapter owner;

	ImageLoadCallback(RecordListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, com.libs.c.b.a.FailReason failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		this.owner.scaleImageToWidth(view, loadedImage);
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
