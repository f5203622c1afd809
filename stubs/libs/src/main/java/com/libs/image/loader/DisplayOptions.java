package com.libs.image.loader;

import com.libs.c.b.d_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions under the app's second renamed
 * DisplayOptions, built by DisplayOptionsBuilder.
 */
public class DisplayOptions extends d_2 {
	DisplayOptions(DisplayImageOptions options) {
		super(options);
	}
}
