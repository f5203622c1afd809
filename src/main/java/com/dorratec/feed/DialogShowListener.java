/*
 * When the sort dialog appears, turns the title-bar arrow from 0 to 180 degrees and shows the card
 * list's mask; DialogDismissListener reverses both.
 */
package com.dorratec.feed;

import android.content.DialogInterface;

class DialogShowListener implements
DialogInterface.OnShowListener {

    final TitleBarClickHandler owner;

    DialogShowListener(TitleBarClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.owner.owner.rotateArrow(0, 180);
        owner.owner.owner.cardAdapter.setMaskVisible(true);
    }
}
