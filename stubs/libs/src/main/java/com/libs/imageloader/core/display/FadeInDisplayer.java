package com.libs.imageloader.core.display;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in for Universal Image Loader's FadeInBitmapDisplayer under the app's renamed
 * FadeInDisplayer: fades a loaded image in over the given milliseconds.
 */
public class FadeInDisplayer extends FadeInBitmapDisplayer {
	public FadeInDisplayer(int durationMillis) {
		super(durationMillis);
	}
}
