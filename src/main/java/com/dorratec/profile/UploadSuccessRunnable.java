/*
 * Runnable posted on upload success. It dismisses the progress dialog and saves the returned value
 * as the profile photo.
 */
package com.dorratec.profile;

class UploadSuccessRunnable implements Runnable {
	final UploadCallback owner;
	final String errorMsg;

	UploadSuccessRunnable(UploadCallback uploadCallback, String message) {
		owner = uploadCallback;
		errorMsg = message;
	}

	@Override
	public void run() {
		owner.owner.progressDialog.dismiss();
        // The stored string is the URL that UploadCallback.onSuccess received, and here it becomes
        // the photo URL.
        owner.owner.saveProfilePhoto(errorMsg);
	}
}
