/*
 * Receives the result of an image load; the loaders shown pass a null bitmap on failure.
 */
package com.dorratec.utils;

import android.graphics.Bitmap;
import android.view.View;

public interface BitmapCallback {
	public void onBitmapLoaded(String imageUri, View view, Bitmap loadedImage);
}
