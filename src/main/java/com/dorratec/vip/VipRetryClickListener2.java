/*
 * Retry button of the VipPage error dialog: it rebuys the selected SKU and passes the stored error
 * code as the reason.
 */
package com.dorratec.vip;

import android.content.DialogInterface;

class VipRetryClickListener2 implements DialogInterface.OnClickListener {

	final VipPage owner;
	final int index;

	VipRetryClickListener2(VipPage owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.purchaseSku(this.index);
	}
}
