package com.libs.image.core.view;

import android.widget.ImageView;

/**
 * Stand-in for the image library's ImageViewHelper under the app's renamed name: attached to one
 * ImageView, which is all the app does with it.
 */
public class ImageViewHelper {
	private final ImageView imageView;

	public ImageViewHelper(ImageView imageView) {
		this.imageView = imageView;
	}
}
