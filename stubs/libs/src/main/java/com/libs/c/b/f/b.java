package com.libs.c.b.f;

import android.view.View;

/**
 * Stand-in for Universal Image Loader's ImageLoadingProgressListener under the app's obfuscated
 * name: told the bytes downloaded so far and the total.
 */
public interface b {
	void a(String imageUri, View view, int current, int total);
}
