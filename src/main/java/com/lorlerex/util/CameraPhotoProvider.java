package com.lorlerex.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the camera app the one camera photo file of the cache folder, through a content link that
 * the launching intent grants it, so that it may write the photo there.
 */
public class CameraPhotoProvider extends ContentProvider {

	public static Uri getPhotoUri(String packageName) {
		return Uri.parse("content://" + packageName + ".camera/" + CameraHelper.PHOTO_NAME);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		int flags = mode.contains("w")
				? ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE
				: ParcelFileDescriptor.MODE_READ_ONLY;
		// The provider's own context, not CameraHelper.getPhotoFile: the camera may call in when
		// the process restarts, before the app's engine has its context.
		return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), CameraHelper.PHOTO_NAME), flags);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
