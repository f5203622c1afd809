/*
 * Handles a dialog button for the detail window: it pushes a new feedback page onto the page
 * stack, then dismisses the owner's dialog.
 */
package com.dorratec.setting;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final SettingDetailWindow owner;

	ConfirmClickListener(SettingDetailWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.getPageContext().pushPage(
				new FeedbackWindow());
		owner.dialog.dismiss();
	}
}
