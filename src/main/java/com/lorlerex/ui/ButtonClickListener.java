/*
 * Handles a click on a dialog button. It passes the click to the optional DialogInterface listener
 * with this dialog and a which value of 0, then dismisses the dialog.
 */
package com.lorlerex.ui;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener{

	final DialogInterface.OnClickListener listener;
	final BaseDialog dialog;

	ButtonClickListener(BaseDialog dialog,
			DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (this.listener != null) {
			this.listener.onClick(dialog, 0);
		}
		dialog.dismiss();
	}

}
