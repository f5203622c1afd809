package com.libs.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.Collection;

/**
 * Stand-in for Universal Image Loader's MemoryCache under the app's obfuscated name: a memory
 * cache of decoded bitmaps, handing every call on to the one it wraps.
 */
public class b implements MemoryCache {
	private final MemoryCache cache;

	public b(MemoryCache cache) {
		this.cache = cache;
	}

	@Override
	public boolean put(String key, Bitmap value) {
		return cache.put(key, value);
	}

	@Override
	public Bitmap get(String key) {
		return cache.get(key);
	}

	@Override
	public Bitmap remove(String key) {
		return cache.remove(key);
	}

	@Override
	public Collection<String> keys() {
		return cache.keys();
	}

	@Override
	public void clear() {
		cache.clear();
	}
}
