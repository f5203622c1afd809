package com.libs.imageloader.core;

import com.libs.c.b.d_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions under the app's renamed
 * DisplayOptions: display options built by DisplayOptionsBuilder, usable wherever d_2 is.
 */
public class DisplayOptions extends d_2 {
	DisplayOptions(DisplayImageOptions options) {
		super(options);
	}
}
