package com.libs.c.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions under the app's obfuscated name d_2:
 * one set of display options, built by f_2 (or the readable builders), carrying the real options.
 */
public class d_2 {
	final DisplayImageOptions options;

	protected d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
