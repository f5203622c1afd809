package com.libs.c.b.f;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for Universal Image Loader's ImageLoadingListener under the app's obfuscated name:
 * a(uri, view) when loading starts, a(uri, view, bitmap) when it is done, a(uri, view, reason) when
 * it failed, b(uri, view) when it was cancelled.
 */
public interface a {
	void a(String imageUri, View view);

	void a(String imageUri, View view, com.libs.c.b.a.b failReason);

	void a(String imageUri, View view, Bitmap loadedImage);

	void b(String imageUri, View view);
}
