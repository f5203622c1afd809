/*
 * Dialog button handler that uploads the image path held as pending by the object reached through
 * the confirm-dialog task's owner chain.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class ConfirmPhotoListener implements DialogInterface.OnClickListener {
    final ShowConfirmDialogTask owner;

    ConfirmPhotoListener(ShowConfirmDialogTask task) {
        owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.owner.uploadImage(owner.owner.owner.pendingImagePath);
    }
}
