package com.lorlerex.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorlerex.app.BaseEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: the app's own files (report queue, unique id, temporary images) live in its files
 * and cache folders; local paths are told apart from URLs by their "/" or "file://" start.
 */
public class FileUtils {
	private static final String FILE_SCHEME = "file://";

	private static Context getContext() {
		return BaseEngine.getInstance().getContext();
	}

	/**
	 * Null is not local, and neither is a relative path such as "a/b.jpg".
	 */
	public static boolean isLocalPath(String path) {
		return path != null && (path.startsWith("/") || path.startsWith(FILE_SCHEME));
	}

	/**
	 * Drops a "file://" prefix, so the path can be opened as a File.
	 */
	public static String normalizePath(String path) {
		if (path != null && path.startsWith(FILE_SCHEME)) {
			return path.substring(FILE_SCHEME.length());
		}
		return path;
	}

	public static String toFileUri(String path) {
		if (path == null || path.startsWith(FILE_SCHEME)) {
			return path;
		}
		return FILE_SCHEME + path;
	}

	public static long getFileAvailableBytes(File file) {
		// A missing file reads as 0, the same as an empty one.
		return file.exists() ? file.length() : 0;
	}

	public static File getReportRequestFile() {
		return new File(getContext().getFilesDir(), "report_req.tmp");
	}

	private static File getUniqueIdFile(String name) {
		// The leading dot hides the file: "L_UNIQUE" is kept as ".L_UNIQUE".
		return new File(getContext().getFilesDir(), "." + name);
	}

	public static String readUniqueIdFile() {
		byte[] content = readFileBytes(getUniqueIdFile("L_UNIQUE"));
		// trim drops surrounding whitespace and line ends. The bytes are read in the platform's
		// default charset, the one createHiddenFileWithContent writes with.
		return content == null ? null : new String(content).trim();
	}

	public static void createHiddenFileWithContent(String name, String content) {
		if (content != null) {
			writeBytesToFile(content.getBytes(), getUniqueIdFile(name));
		}
	}

	/**
	 * A new file name in the cache folder on each call; image files get a ".jpg" ending.
	 */
	public static File getTempFile(boolean image, String prefix) {
		// For example, prefix "100001" gives "100001_<current millis>.jpg".
		String name = prefix + "_" + System.currentTimeMillis() + (image ? ".jpg" : ".tmp");
		return new File(getContext().getCacheDir(), name);
	}

	/**
	 * Saves the bitmap as a JPEG in the cache folder; null when it cannot be written.
	 */
	public static File saveBitmapToTemp(Bitmap bitmap, int uin) {
		return compressTo(bitmap, getTempFile(true, String.valueOf(uin)));
	}

	/**
	 * Saves the bitmap as a JPEG in the files folder, where it stays to be shared.
	 */
	public static File saveBitmap(Bitmap bitmap, int uin) {
		// One name per uin, so each save replaces the previous share image.
		return compressTo(bitmap, new File(getContext().getFilesDir(), "share_" + uin + ".jpg"));
	}

	private static File compressTo(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return null;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				return file;
			}
		} catch (IOException e) {
		} finally {
			close(out);
		}
		return null;
	}

	public static boolean copyFile(File from, File to) {
		byte[] content = readFileBytes(from);
		return content != null && writeBytesToFile(content, to);
	}

	/**
	 * Null when the file is missing or cannot be read.
	 */
	public static byte[] readFileBytes(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] content = new byte[(int) file.length()];
			int read = 0;
			// A single read may return fewer bytes than asked, so it loops until the array is
			// full. Reaching end of stream first gives null.
			while (read < content.length) {
				int n = in.read(content, read, content.length - read);
				if (n < 0) {
					return null;
				}
				read += n;
			}
			return content;
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	public static boolean writeBytesToFile(byte[] content, File file) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(content);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(out);
		}
	}

	public static com.libs.b.a.a loadImageFile(File file) {
		byte[] content = readFileBytes(file);
		return content == null ? null : com.libs.b.a.a.a(content);
	}

	public static com.libs.proto.core.CompressedImage loadCompressedImage(File file) {
		byte[] content = readFileBytes(file);
		return content == null ? null : com.libs.proto.core.CompressedImage.of(content, 0, content.length);
	}

	/**
	 * The file path behind a content or file Uri, or null when it has none.
	 */
	public static String getRealPathFromUri(Activity activity, Uri uri) {
		// A file Uri carries its own path. Other Uris are looked up in the MediaStore DATA column,
		// first row only, and an empty value counts as none.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return TextUtils.isEmpty(path) ? null : path;
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
