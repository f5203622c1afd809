package com.lorlerex.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;

import java.io.File;

/**
 * The camera photo: taken into one fixed file, then turned upright by its EXIF rotation.
 */
public class CameraHelper {

	static final String PHOTO_NAME = "camera_photo.jpg";

	public static File getPhotoFile() {
		return new File(BaseEngine.getInstance().getContext().getCacheDir(), PHOTO_NAME);
	}

	public static void launchCamera(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the photo through a granted content link: it may not write the
		// cache folder itself, and a file link fails on newer platforms.
		Uri photoUri = CameraPhotoProvider.getPhotoUri(activity.getPackageName());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		intent.setClipData(ClipData.newRawUri(null, photoUri));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns the path itself when no rotation is needed, the path of a rotated copy otherwise, and
	 * null when the photo cannot be read or saved.
	 */
	public static String fixImageRotation(String path) {
		int rotation = BitmapUtils.readExifRotation(path);
		if (rotation == 0) {
			return path;
		}
		Bitmap bitmap = BitmapUtils.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		File file = FileUtils.saveBitmapToTemp(rotated, LoginManager.getInstance().getUin());
		return file == null ? null : file.getAbsolutePath();
	}
}
