package com.libs.c.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Stand-in for Universal Image Loader's ImageSize under the app's obfuscated name: the size in
 * pixels an image is decoded to.
 */
public class f extends ImageSize {
	public f(int width, int height) {
		super(width, height);
	}
}
