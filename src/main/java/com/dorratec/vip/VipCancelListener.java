/*
 * Serves as the cancel listener of the manager's progress dialog, and takes no action when that
 * dialog is cancelled.
 */
package com.dorratec.vip;

import android.content.DialogInterface;

class VipCancelListener implements DialogInterface.OnCancelListener {
	final VipPurchaseManager host;

	VipCancelListener(VipPurchaseManager host) {
		this.host = host;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// do nothing
	}

}
