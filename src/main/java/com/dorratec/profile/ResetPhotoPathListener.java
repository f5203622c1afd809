/*
 * Dialog button handler that clears the pending image path on the object reached through the
 * confirm-dialog task's owner chain, so that path is not uploaded.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

class ResetPhotoPathListener implements DialogInterface.OnClickListener {
    final ShowConfirmDialogTask owner;

    ResetPhotoPathListener(ShowConfirmDialogTask task) {
        owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.owner.pendingImagePath = null;
    }
}
