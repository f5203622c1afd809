package com.dorratec.profile;

import com.lorlerex.network.ProgressCallback;
import com.lorlerex.util.MessageHandler;

/**
 * 上传回调
 */
class UploadCallback implements ProgressCallback {
	final PhotoUploadWindow owner;
	public UploadCallback(PhotoUploadWindow photoUploadWindow) {
		owner = photoUploadWindow;
	}

	@Override
	public void onSuccess(int taskId, String url) {
		// The uploaded file's URL goes to the success runnable, which saves it as the photo.
		MessageHandler.post2(new UploadSuccessRunnable(this, url));
	}

	@Override
	public void onError(int taskId, int code) {
		MessageHandler.post2(new UploadFailedRunnable(this, code));
	}

	@Override
	public void onChunkProgress(int index, int progress, int total) {
		// Runs on the caller's thread, not posted; a total of zero throws.
		owner.progressDialog.setProgressValue(progress * 100 / total);
	}
}
