/*
 * Runnable posted on upload failure. It dismisses the upload progress dialog and shows the
 * delete-or-retry dialog.
 */
package com.dorratec.profile;

class UploadFailedRunnable implements Runnable {
	final UploadCallback owner;
	final int error;

	UploadFailedRunnable(UploadCallback uploadCallback, int err) {
		owner = uploadCallback;
		error = err;
	}

	@Override
	public void run() {
		owner.owner.progressDialog.dismiss();
        // The error code is passed on to the window's error dialog method.
        owner.owner.showUploadErrorDialog(error);
	}
}
