package com.dorratec.profile;

import com.lorlerex.network.ProgressCallback;
import com.lorlerex.util.MessageHandler;

/**
 * Upload callback that posts all UI work to the handler.
 */
class ReportUploadCallback implements ProgressCallback {
	final ReportEditView owner;

	ReportUploadCallback(ReportEditView owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int code, String msg) {
		// On failure the pending path is cleared and msg is kept as imageUrl.
		owner.pendingImagePath = null;
		owner.imageUrl = msg;
		MessageHandler.post2(new ContentUpdater(this));
		owner.loadingDialog.dismiss();
	}

	@Override
	public void onChunkProgress(int arg, int total, int size) {
		MessageHandler.post2(new ProgressUpdater(this, total, size));
	}

	@Override
	public void onProgress(int type, int url) {
		MessageHandler.post2(new ShowConfirmDialogTask(this));
	}
}
