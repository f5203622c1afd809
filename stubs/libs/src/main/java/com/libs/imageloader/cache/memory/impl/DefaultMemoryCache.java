package com.libs.imageloader.cache.memory.impl;

import com.libs.c.a.b.b;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

/**
 * Stand-in for Universal Image Loader's default memory cache under the app's renamed
 * DefaultMemoryCache: least recently used bitmaps go first once they fill an eighth of the heap.
 */
public class DefaultMemoryCache extends b {
	public DefaultMemoryCache() {
		super(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)));
	}
}
