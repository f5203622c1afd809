/*
 * Dialog button handler that reports event 10106, then builds and shows a second dialog whose
 * button is handled by OpenSettingsClickListener, which reaches this PageWindow through this
 * listener's owner field.
 */
package com.dorratec.main.window;

import android.content.DialogInterface;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.report.ReportLogger;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PageWindow owner;

    ConfirmDialogListener(PageWindow pageWindow) {
        this.owner = pageWindow;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        ReportLogger.report(10106);
        // The new dialog is stored in the owner's confirmDialog field before it is shown.
        this.owner.confirmDialog = DialogUtil.createDialogWithButton(this.owner.getContext(), -1, R.string.bx, R.string.bj, R.string.ew, new OpenSettingsClickListener(this));
        this.owner.confirmDialog.show();
    }
}
