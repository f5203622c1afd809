package com.libs.imageloader.core;

import android.content.Context;

import com.libs.c.a.b.b;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder under the app's renamed
 * ImageConfigBuilder. setMemoryCacheSize is a percentage of the heap, setRetryCount the extra tries
 * of a failed download, setMaxImageSize(w, h) the size images are decoded to in memory and
 * setMaxImageSize(w, h, processor) the size they are stored on disk at.
 */
public class ImageConfigBuilder {
	private final Context context;
	private final ImageLoaderConfiguration.Builder builder;
	private int retryCount;

	public ImageConfigBuilder(Context context) {
		this.context = context;
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	public ImageConfigBuilder useDefaults() {
		builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
		return this;
	}

	public ImageConfigBuilder setMemoryCacheSize(int percent) {
		builder.memoryCacheSizePercentage(percent);
		return this;
	}

	public ImageConfigBuilder setThreadCount(int count) {
		builder.threadPoolSize(count);
		return this;
	}

	public ImageConfigBuilder setRetryCount(int count) {
		retryCount = count;
		return this;
	}

	public ImageConfigBuilder setMemoryCache(b cache) {
		builder.memoryCache(cache);
		return this;
	}

	public ImageConfigBuilder setMaxImageSize(int width, int height) {
		builder.memoryCacheExtraOptions(width, height);
		return this;
	}

	public ImageConfigBuilder setMaxImageSize(int width, int height, BitmapProcessor processor) {
		builder.diskCacheExtraOptions(width, height, processor);
		return this;
	}

	public ImageConfig build() {
		builder.imageDownloader(new RetryingDownloader(context, retryCount));
		return new ImageConfig(builder.build());
	}

	/** Tries a failed download again, up to retries more times. */
	private static final class RetryingDownloader extends BaseImageDownloader {
		private final int retries;

		RetryingDownloader(Context context, int retries) {
			super(context);
			this.retries = retries;
		}

		@Override
		public InputStream getStream(String imageUri, Object extra) throws IOException {
			for (int attempt = 0;; attempt++) {
				try {
					return super.getStream(imageUri, extra);
				} catch (IOException e) {
					if (attempt >= retries) {
						throw e;
					}
				}
			}
		}
	}
}
