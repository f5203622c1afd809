package com.libs.c.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Stand-in for Universal Image Loader's ImageViewAware under the app's obfuscated name: shows a
 * loaded image in an ImageView.
 */
public class b extends ImageViewAware implements a {
	public b(ImageView imageView) {
		super(imageView);
	}
}
