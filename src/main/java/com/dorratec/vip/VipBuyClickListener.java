/*
 * Starts a purchase of the page's tune item through its purchase manager when the view is tapped.
 */
package com.dorratec.vip;

import android.view.View;

class VipBuyClickListener implements View.OnClickListener {
	final VipPageWindow owner;

	VipBuyClickListener(VipPageWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.purchaseManager.purchase(owner.tuneItem);
	}

}
