/*
 * Dialog button handler that deletes the owning upload window's photo file from disk. A null or
 * empty path is skipped, so no File is built from it.
 */
package com.dorratec.profile;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.io.File;

class DeletePhotoListener implements DialogInterface.OnClickListener {
	
	final PhotoUploadWindow owner;
	
	DeletePhotoListener(PhotoUploadWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!TextUtils.isEmpty(owner.photoPath)) {
			(new File(owner.photoPath)).delete();
		}
	}
}
