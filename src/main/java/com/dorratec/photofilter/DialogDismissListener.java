/*
 * Dismiss callback for CropWindow's decode-error dialog; closing the dialog in any way makes the
 * page go back.
 */
package com.dorratec.photofilter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CropWindow window;

    DialogDismissListener(CropWindow window) {
        this.window = window;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        window.getPageContext().goBack(true);
    }
}
