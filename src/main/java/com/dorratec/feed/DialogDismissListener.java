/*
 * When the sort dialog closes, turns the title-bar arrow from 180 back to 0 degrees and hides the
 * card list's mask, undoing DialogShowListener.
 */
package com.dorratec.feed;

import android.content.DialogInterface;

class DialogDismissListener implements
DialogInterface.OnDismissListener {

    final TitleBarClickHandler owner;

    DialogDismissListener(TitleBarClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.owner.rotateArrow(180, 0);
        owner.owner.owner.cardAdapter.setMaskVisible(false);
    }
}
