/*
 * Wraps a dialog click listener so that LocationHelper.openLocationSettings() runs first on every
 * click, then forwards the click to the wrapped listener if one was given.
 */
package com.dorratec.ui.dialog;

import android.content.DialogInterface;

import com.lorlerex.app.LocationHelper;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final ConfirmDialog confirmDialog;
	ConfirmClickListener(ConfirmDialog confirmDialog, DialogInterface.OnClickListener listener) {
		this.confirmDialog = confirmDialog;
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		LocationHelper.openLocationSettings();
		if (listener != null) {
			listener.onClick(dialog, which);
		}
	}

}
