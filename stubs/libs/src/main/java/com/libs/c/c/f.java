package com.libs.c.c;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Stand-in for Universal Image Loader's MemoryCacheUtils under the app's obfuscated name:
 * a(uri, cache) drops every size of one image from the memory cache; a(group, cache) drops a group
 * of entries. Entries are not grouped by page here: all are in group 0, so group 0 empties the
 * cache and other groups hold nothing.
 */
public class f {
	public static void a(String uri, com.libs.c.a.b.b cache) {
		MemoryCacheUtils.removeFromCache(uri, cache);
	}

	public static void a(int group, com.libs.c.a.b.b cache) {
		if (group == 0) {
			cache.clear();
		}
	}
}
