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
	public void onFailure(int error, String errorMsg) {
		// The failure message is passed on as a URL to the success runnable, which saves it as the
		// photo.
		MessageHandler.post2(new UploadSuccessRunnable(this, errorMsg));
	}

	@Override
	public void onProgress(int progress, int total) {
		// Progress shows the error dialog, with total used as the error code.
		MessageHandler.post2(new UploadFailedRunnable(this, total));
	}

	@Override
	public void onChunkProgress(int index, int progress, int total) {
		// Runs on the caller's thread, not posted; a total of zero throws.
		owner.progressDialog.setProgressValue(progress * 100 / total);
	}
}
