package com.libs.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.libs.imageloader.core.display.FadeInDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions.Builder under the app's renamed
 * DisplayOptionsBuilder.
 */
public class DisplayOptionsBuilder {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public DisplayOptionsBuilder bitmapConfig(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public DisplayOptionsBuilder cacheInMemory(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	public DisplayOptionsBuilder loadingImage(Drawable drawable) {
		builder.showImageOnLoading(drawable);
		return this;
	}

	public DisplayOptionsBuilder emptyUriImage(Drawable drawable) {
		builder.showImageForEmptyUri(drawable);
		return this;
	}

	public DisplayOptionsBuilder failImage(Drawable drawable) {
		builder.showImageOnFail(drawable);
		return this;
	}

	public DisplayOptionsBuilder displayer(FadeInDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	public DisplayOptions build() {
		return new DisplayOptions(builder.build());
	}
}
