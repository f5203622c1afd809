/*
 * Callback receiving the absolute path of a finished download.
 */
package com.dorratec.feed2;

public interface DownloadListener {
	void onDownloaded(String savedPath);
}
