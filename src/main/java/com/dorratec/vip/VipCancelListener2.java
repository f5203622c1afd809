/*
 * When the VipPage loading spinner is cancelled, the page goes back through its page context.
 */
package com.dorratec.vip;

import android.content.DialogInterface;

class VipCancelListener2 implements DialogInterface.OnCancelListener {

	final VipPage owner;

	VipCancelListener2(VipPage owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.getPageContext().goBack(true);
	}
}
