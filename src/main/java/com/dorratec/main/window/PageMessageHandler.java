/*
 * Handles messages for a PageWindow: what 200 shows a recommendation dialog built from arg1 and a
 * Notice3 in obj, and what 201 shows the exit dialog.
 */
package com.dorratec.main.window;

import android.os.Message;

import com.lorlerex.network.proto.Notice3;
import com.lorlerex.util.MessageHandler;

class PageMessageHandler extends MessageHandler {
    final PageWindow owner;

    PageMessageHandler(PageWindow pageWindow, int id) {
        super(id);
        this.owner = pageWindow;
    }

    @Override // com.lorlerex.util.MessageHandler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                // Skipped while a recommendation dialog is held; DialogDismissListener clears the
                // field on dismiss.
                if (this.owner.recommendDialog == null) {
                    this.owner.showRecommendDialog(message.arg1, (Notice3) message.obj);
                    return;
                }
                return;
            case 201:
                // Drops any further queued 201 messages so a burst of them shows the exit dialog
                // once.
                removeMessages(201);
                this.owner.showExitDialog();
                return;
            default:
                return;
        }
    }
}
