/*
 * Click handler for the envelope dialog's send control. It reports the image resource id captured
 * at construction to the dialog's listener when one is set, then dismisses the dialog whether or
 * not a listener was notified.
 */
package com.dorratec.recommend;

import android.view.View;

/**
 * Passes the envelope image resource id to onSend.
 */
class EnvelopSendClickListener implements View.OnClickListener {
    final EnvelopDialog dialog;
    final int imageResId;

    EnvelopSendClickListener(EnvelopDialog dialog, int imageResId) {
        this.dialog = dialog;
        this.imageResId = imageResId;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSend(imageResId);
        }

        dialog.dismiss();
    }
}
