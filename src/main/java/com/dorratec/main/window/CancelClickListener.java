/*
 * Dialog button handler that asks the owning PageWindow to show its tip dialog whichever button
 * index was clicked.
 */
package com.dorratec.main.window;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PageWindow owner;

    CancelClickListener(PageWindow pageWindow) {
        this.owner = pageWindow;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.showTipDialog();
    }
}
