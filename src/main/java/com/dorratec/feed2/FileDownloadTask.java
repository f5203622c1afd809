/*
 * Runnable that fetches a URL over HTTP and copies the body into a file in 4 KB chunks. It then
 * passes the file's absolute path to the listener. While it runs, the host's offline flag is set
 * to true. The flag is reset to false after both streams are closed, whether the copy succeeded or
 * not.
 */
package com.dorratec.feed2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloadTask implements Runnable {

	final DownloadListener listener;
	final PromoManager host;

	final String url;
	final File target;

	FileDownloadTask(PromoManager host, String url, File file, DownloadListener listener) {
		super();

		this.host = host;
		this.url = url;
		this.target = file;
		this.listener = listener;
	}

	@Override
	public void run() {
		InputStream is = null;
		FileOutputStream fos = null;

		this.host.offline = true;
		try {
			URL httpUrl = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
			is = conn.getInputStream();

			target.createNewFile();
			fos = new FileOutputStream(target);

			byte[] buffer = new byte[4 * 1024];
			int n = 0;

			while (-1 != (n = is.read(buffer))) {
				fos.write(buffer, 0, n);
				fos.flush();
			}

			conn.disconnect();

			if (this.listener != null) {
				this.listener.onDownloaded(target.getAbsolutePath());
			}
		} catch (Exception e) {
			// Any exception removes the partly written file and skips the listener, so
			// onDownloaded only ever sees a complete copy.
			target.delete();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				// ignore
			}
		}
		this.host.offline = false;
	}
}
