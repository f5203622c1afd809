/*
 * Button handler for the purchase error dialog. It ignores which button was pressed and resumes
 * the order with the result code it was built with.
 */
package com.dorratec.vip;

import android.content.DialogInterface;

class VipRetryClickListener implements DialogInterface.OnClickListener {
	final VipPurchaseManager host;
	final int resultCode;

	VipRetryClickListener(VipPurchaseManager host, int resultCode) {
		this.host = host;
		this.resultCode = resultCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.resumeOrder(resultCode);
	}

}
