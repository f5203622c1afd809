/*
 * Progress listener for a font upload. When currentBytes equals totalBytes, it deletes the source
 * file and calls onStart on a live callback. It returns true to continue unless the callback
 * reports that it was cancelled.
 */
package com.lorlerex.util;

import com.libs.c.c.d;

import java.io.File;

/*package*/final class FontLoadListener implements d {

	final String filePath;
	final TaskCallback callback;

	FontLoadListener(String path, TaskCallback call) {
		this.filePath = path;
		this.callback = call;
	}

	@Override
	public boolean a(int currentBytes, int totalBytes) {
		if(currentBytes == totalBytes) {
			new File(filePath).delete();
			if(callback != null && !callback.isCancelled()){
				callback.onStart();
			}
		}
		return callback == null || !callback.isCancelled();
	}
}
