/*
 * Clears the owner's recommendDialog reference on dismiss, which lets PageMessageHandler show a
 * new recommendation dialog for the next message 200.
 */
package com.dorratec.main.window;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PageWindow owner;

    DialogDismissListener(PageWindow pageWindow) {
        this.owner = pageWindow;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.recommendDialog = null;
    }
}
