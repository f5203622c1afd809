/*
 * Dialog button handler that starts the upload again with the window's current photoPath, showing
 * a new progress dialog.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class RetryUploadListener implements DialogInterface.OnClickListener {
	
	final PhotoUploadWindow owner;
	
	RetryUploadListener(PhotoUploadWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.uploadPhoto(owner.photoPath);
	}
}
