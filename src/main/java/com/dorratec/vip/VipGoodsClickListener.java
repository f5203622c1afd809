/*
 * Handles a tap on one row of the manager's goods list: it dismisses that list first, then
 * purchases the goods this listener was created with.
 */
package com.dorratec.vip;

import android.view.View;

import com.lorlerex.billing.ResponseWrapper;

class VipGoodsClickListener implements View.OnClickListener {
	final VipPurchaseManager host;
	final ResponseWrapper goods;

	VipGoodsClickListener(VipPurchaseManager host, ResponseWrapper goods) {
		this.host = host;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		host.dialog.dismiss();
		host.purchase(goods);
	}

}
