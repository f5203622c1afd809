/*
 * Adapts one upload's reply to a ProgressCallback through its PictureUploader owner, which
 * receives the task id with each notification.
 */
package com.lorlerex.network;

import android.text.TextUtils;

import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.io.File;

class FileUploadListener extends ResponseHandler<Summary> {
	private String filePath = null;
	private ProgressCallback callback = null;
	private int taskId;
	final PictureUploader owner;

	public FileUploadListener(PictureUploader owner, String filePath, int taskId, ProgressCallback callback) {
		super(new Summary());
		this.owner = owner;
		this.filePath = filePath;
		this.callback = callback;
		this.taskId = taskId;
	}

	@Override
	public boolean isValid(ParseResult<Summary> result) {
		// A reply without a label fails as PARSE_ERROR through ResponseHandler instead of reaching
		// onSuccess.
		return !TextUtils.isEmpty(result.body.getLabel());
	}

	@Override
	public void onFailure(Request<?> req, ErrorCode errorCode) {
		owner.notifyError(callback, 3, taskId);
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig head, Summary response) {
		// The local file is removed before success is reported. An empty path skips deletion, and
		// the delete result is ignored.
		if (!TextUtils.isEmpty(filePath)) {
			File tempFile = new File(filePath);
			tempFile.delete();
		}
        owner.notifySuccess(callback, taskId, response.getLabel());
	}

	@Override
	public void onProgress(Request<?> req, int pos, int total) {
		// Reports at most 98% of the bytes sent: pos 1000 of 1000 is passed on as 980.
		owner.notifyProgress(callback, taskId, (int) (0.98 * pos), total);
	}
}
