/*
 * Upload listener for ReportEditView. Success stores the URL, posts a ContentUpdater and dismisses
 * the loading dialog. Chunk progress posts a ProgressUpdater with the total and size, and an error
 * posts a ShowConfirmDialogTask.
 */
package com.dorratec.profile;

import com.lorlerex.network.ProgressCallback;
import com.lorlerex.util.MessageHandler;

class ReportUploadCallback implements ProgressCallback {
	final ReportEditView owner;

	ReportUploadCallback(ReportEditView owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int taskId, String url) {
		// The pending path is cleared and the uploaded file's URL kept as imageUrl.
		owner.pendingImagePath = null;
		owner.imageUrl = url;
		MessageHandler.post2(new ContentUpdater(this));
		owner.loadingDialog.dismiss();
	}

	@Override
	public void onChunkProgress(int arg, int total, int size) {
		MessageHandler.post2(new ProgressUpdater(this, total, size));
	}

	@Override
	public void onError(int taskId, int code) {
		MessageHandler.post2(new ShowConfirmDialogTask(this));
	}
}
