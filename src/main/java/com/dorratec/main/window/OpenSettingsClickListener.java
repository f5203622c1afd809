/*
 * Button handler for the dialog built by ConfirmDialogListener: reports event 10107, then opens
 * the default app store page.
 */
package com.dorratec.main.window;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.UiUtils;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogListener owner;

    OpenSettingsClickListener(ConfirmDialogListener confirmDialogListener) {
        this.owner = confirmDialogListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        ReportLogger.report(10107);
        // Reaches the PageWindow through the confirm listener's owner; its context must be an
        // Activity or the cast throws ClassCastException.
        UiUtils.openAppStoreDefault((Activity) this.owner.owner.getContext());
    }
}
