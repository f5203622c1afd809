package com.libs.c.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in for Universal Image Loader's FadeInBitmapDisplayer under the app's obfuscated name:
 * fades a loaded image in over the given milliseconds (from network, disk, memory as flagged).
 */
public class b extends FadeInBitmapDisplayer {
	public b(int durationMillis) {
		super(durationMillis);
	}

	public b(int durationMillis, boolean fromNetwork, boolean fromDisk, boolean fromMemory) {
		super(durationMillis, fromNetwork, fromDisk, fromMemory);
	}
}
