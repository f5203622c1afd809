/*
 * Click handler for the envelope dialog's cancel control. It calls onCancel on the dialog's
 * listener when one is set, and dismisses the dialog in either case.
 */
package com.dorratec.recommend;

import android.view.View;

class EnvelopCancelClickListener implements View.OnClickListener {
    final EnvelopDialog dialog;

    EnvelopCancelClickListener(EnvelopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }

        dialog.dismiss();
    }
}
