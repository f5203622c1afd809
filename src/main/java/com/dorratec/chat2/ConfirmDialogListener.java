/*
 * Handles a choice in the list dialog shown for the user's own message: index 0 replaces the
 * page's actionDialog with a confirm dialog for that message and shows it, and other choices do
 * nothing.
 */
package com.dorratec.chat2;

import android.content.DialogInterface;

import com.lorlerex.network.proto.Message2;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final MomentsPage owner;
	final Message2 message;
	
	ConfirmDialogListener(MomentsPage r, Message2 m) {
		owner = r;
		message = m;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			owner.actionDialog = owner.buildConfirmDialog(message);
			owner.actionDialog.show();
			break;
		default:
			break;
		}
	}

}
