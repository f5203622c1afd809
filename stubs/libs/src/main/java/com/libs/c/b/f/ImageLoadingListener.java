package com.libs.c.b.f;

import android.view.View;

/**
 * Stand-in for Universal Image Loader's ImageLoadingListener under its readable name, whose
 * failure callback takes the readable FailReason (the loader hands out only that kind).
 */
public interface ImageLoadingListener extends a {
	void a(String imageUri, View view, com.libs.c.b.a.FailReason failReason);

	@Override
	default void a(String imageUri, View view, com.libs.c.b.a.b failReason) {
		a(imageUri, view, (com.libs.c.b.a.FailReason) failReason);
	}
}
