package com.libs.c.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions.Builder under the app's obfuscated
 * name f_2. a/b/c(int or Drawable): the image shown while loading, for an empty URI, on failure;
 * a(boolean) cache in memory, b(boolean) cache on disk, c(boolean) follow EXIF orientation;
 * a(Config), a(Options) decoding, a(displayer) how the image appears; a() builds.
 */
public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public f_2 a(int loadingRes) {
		builder.showImageOnLoading(loadingRes);
		return this;
	}

	public f_2 b(int emptyUriRes) {
		builder.showImageForEmptyUri(emptyUriRes);
		return this;
	}

	public f_2 c(int failRes) {
		builder.showImageOnFail(failRes);
		return this;
	}

	public f_2 a(Drawable loading) {
		builder.showImageOnLoading(loading);
		return this;
	}

	public f_2 b(Drawable emptyUri) {
		builder.showImageForEmptyUri(emptyUri);
		return this;
	}

	public f_2 c(Drawable fail) {
		builder.showImageOnFail(fail);
		return this;
	}

	public f_2 a(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 b(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public f_2 c(boolean considerExif) {
		builder.considerExifParams(considerExif);
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public f_2 a(BitmapFactory.Options decodingOptions) {
		builder.decodingOptions(decodingOptions);
		return this;
	}

	public f_2 a(com.libs.c.b.c.b displayer) {
		builder.displayer(displayer);
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
