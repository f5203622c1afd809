package com.dorratec.recommend;

import android.view.View;

/**
 * The value passed to onSend is the envelope image resource id, despite the field name position.
 */
class EnvelopSendClickListener implements View.OnClickListener {
    final EnvelopDialog dialog;
    final int position;

    EnvelopSendClickListener(EnvelopDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSend(position);
        }

        // Dismisses even when no listener is set, so the dialog always closes.
        dialog.dismiss();
    }
}
