package com.dorratec.setting;

import android.content.DialogInterface;

/**
 * The save-done dialog's other button: closes the dialog and leaves the page open.
 */
class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
	final MainSettingWindow owner;

	ConfirmCancelClickListener(MainSettingWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the dialog closes. Nothing on the window changes.
		dialog.dismiss();
	}
}
