package com.libs.c.b.e;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Stand-in for Universal Image Loader's ImageAware under the app's obfuscated name: the target a
 * loaded image is shown in.
 */
public interface a extends ImageAware {
}
