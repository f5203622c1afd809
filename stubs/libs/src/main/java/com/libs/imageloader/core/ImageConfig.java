package com.libs.imageloader.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration under the app's renamed
 * ImageConfig, built by ImageConfigBuilder.
 */
public class ImageConfig {
	final ImageLoaderConfiguration configuration;

	ImageConfig(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
