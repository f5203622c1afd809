package com.libs.c.c;

/**
 * Stand-in for Universal Image Loader's IoUtils.CopyListener under the app's obfuscated name:
 * a(current, total) is told the bytes copied so far and returns false to stop the copy.
 */
public interface d {
	boolean a(int current, int total);
}
