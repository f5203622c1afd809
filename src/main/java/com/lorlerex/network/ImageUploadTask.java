/*
 * Runs one picture upload as a Runnable by optionally re-encoding the source image into a
 * temporary file, then building an upload request for that path and sending it through
 * NetworkManager. Failures reach owner.notifyError with code 1 when no file path is left and code
 * 2 when the request can't be built. Progress and completion go through a FileUploadListener that
 * holds the callback.
 */
package com.lorlerex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.FileUtils;

import java.io.File;
import java.io.IOException;

class ImageUploadTask implements Runnable {
	final PictureUploader owner;
	private String path = null;
	private ProgressCallback callback = null;
	private Context context = null;
	/**
	 * Handed to createUploadRequest as its maxSizeKb limit.
	 */
	private int maxSize = 0;
	private int taskId;
	private RequestConfig config = null;

	public ImageUploadTask(PictureUploader owner, Context context, String path, int maxSize, int taskId, RequestConfig config, ProgressCallback callback) {
		this.owner = owner;
		this.context = context;
		this.path = path;
		this.callback = callback;
		this.maxSize = maxSize;
		this.taskId = taskId;
		this.config = config;
	}

	@Override
	public void run() {
		String filePath = path;
		// Without compression the original path is uploaded as-is; with it, a null result from
		// compressImage leads to error code 1.
		if (config.compressEnabled) {
			filePath = compressImage(callback, context, taskId, path);
		}

		if (!TextUtils.isEmpty(filePath)) {
			uploadFile(filePath, taskId, maxSize, config, callback);
		} else {
			owner.notifyError(callback, 1, taskId);
		}
	}

	/**
	 * Returns the temp file's absolute path, or null when decoding gives no bitmap, memory runs
	 * out, or saving returns null.
	 */
	private String compressImage(ProgressCallback cb, Context context, int taskId, String orig_pathpath) {
		String filepath = null;
		if (!TextUtils.isEmpty(orig_pathpath) || cb == null) {
            Bitmap bitmap;
            try {
                bitmap = BitmapUtils.decodeFile(orig_pathpath);
                if(null==bitmap)
                    return filepath;
            } catch (OutOfMemoryError e) {
                // Out-of-memory is reported to the engine and treated as a failed compression
                // rather than thrown on.
                BaseEngine.getInstance().onOutOfMemory(e);
                return filepath;
            }
            File file = FileUtils.saveBitmapToTemp(bitmap, LoginManager.getInstance().getUin());
            // Only the saved file is used after this point.
            bitmap.recycle();
            if (file != null) {
                filepath = file.getAbsolutePath();
            }
        }
		return filepath;
	}

	private void uploadFile(String filePath, int taskId, int maxSizeKb, RequestConfig requestConfig, ProgressCallback callback) {
		MsgPacket request = null;
		try {
			File file = new File(filePath);
			// The listener deletes the file after the upload, so it gets only the compressed copy.
			request = BaseEngine.getNetworkService().createUploadRequest(file, new FileUploadListener(owner, requestConfig.compressEnabled ? filePath : null, taskId, callback), maxSizeKb, 1);
			if (request == null) {
				throw new IOException("failed to build request.");
			}
		} catch (IOException e) {
			owner.notifyError(callback, 2, taskId);
			return;
		}

		request.timeout = requestConfig.timeoutMs;
		if (request != null)
			NetworkManager.getInstance().sendRequest(request);
	}
}
