/*
 * Passes each DiskCache call on to the wrapped cache; a(key, stream, listener) wraps a non-null d
 * listener as an IoUtils.CopyListener for save.
 */
package com.libs.c.a.a;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Universal Image Loader's DiskCache under the app's obfuscated name: the loader's
 * real disk cache, with a(key, stream, listener) saving a stream under a key.
 */
public class a implements DiskCache {
	private final DiskCache cache;

	public a(DiskCache cache) {
		this.cache = cache;
	}

	public boolean a(String key, InputStream stream, final com.libs.c.c.d listener) throws IOException {
		return cache.save(key, stream, listener == null ? null : new IoUtils.CopyListener() {
			@Override
			public boolean onBytesCopied(int current, int total) {
				return listener.a(current, total);
			}
		});
	}

	@Override
	public File getDirectory() {
		return cache.getDirectory();
	}

	@Override
	public File get(String imageUri) {
		return cache.get(imageUri);
	}

	@Override
	public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
		return cache.save(imageUri, imageStream, listener);
	}

	@Override
	public boolean save(String imageUri, android.graphics.Bitmap bitmap) throws IOException {
		return cache.save(imageUri, bitmap);
	}

	@Override
	public boolean remove(String imageUri) {
		return cache.remove(imageUri);
	}

	@Override
	public void close() {
		cache.close();
	}

	@Override
	public void clear() {
		cache.clear();
	}
}
