/*
 * Dialog button handler that opens the default chat through WindowNavigator, which goes back first
 * and pushes the chat only if that chat group exists.
 */
package com.dorratec.main.window;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final PageWindow owner;

    ReloadClickListener(PageWindow pageWindow) {
        this.owner = pageWindow;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        WindowNavigator.openDefaultChat();
    }
}
