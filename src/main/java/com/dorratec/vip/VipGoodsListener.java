/*
 * Passes both purchase outcomes, the confirmed success and the failed or unconfirmed case, back to
 * the page by rebuilding its price buttons.
 */
package com.dorratec.vip;

import com.lorlerex.billing.ResponseWrapper;

class VipGoodsListener implements VipGoodsCallback {
	final VipPageWindow owner;

	VipGoodsListener(VipPageWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onGoodsSelected(ResponseWrapper goods) {
		owner.refreshButtons();
	}

	@Override
	public void onGoodsConfirmed(ResponseWrapper goods) {
		owner.refreshButtons();
	}

}
