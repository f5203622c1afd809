package com.libs.imageloader.util;

import com.nostra13.universalimageloader.utils.L;

/**
 * Stand-in for Universal Image Loader's logging switch (L) under the app's renamed LogConfig.
 */
public class LogConfig {
	public static void setDebug(boolean debug) {
		L.writeDebugLogs(debug);
	}
}
