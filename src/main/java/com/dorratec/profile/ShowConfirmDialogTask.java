/*
 * Runnable that dismisses the owning view's loading dialog and shows a two-button dialog. One
 * button clears the pending image path, and the other uploads it.
 */
package com.dorratec.profile;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;

class ShowConfirmDialogTask implements Runnable {
    final ReportUploadCallback owner;

    ShowConfirmDialogTask(ReportUploadCallback reportCallback) {
        owner = reportCallback;
    }

    @Override
    public void run() {
        owner.owner.loadingDialog.dismiss();
        // The dialog is stored on the owner so it can be reached after it is shown.
        owner.owner.confirmDialog = DialogUtil.createTwoButtonDialog(owner.owner.getContext(), R.string.bi, R.string.bl, new ResetPhotoPathListener(this), new ConfirmPhotoListener(this));
        owner.owner.confirmDialog.show();
    }
}
