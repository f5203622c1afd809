/*
 * Responds to a click in the cancelled-purchase dialog of VipPage by opening the default chat,
 * whichever button was pressed.
 */
package com.dorratec.vip;

import android.content.DialogInterface;

import com.dorratec.main.window.WindowNavigator;

class VipCancelDialogListener implements DialogInterface.OnClickListener {

	final VipPage owner;

	VipCancelDialogListener(VipPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WindowNavigator.openDefaultChat();
	}
}
