/*
 * Takes the loaded SKU list and fills the page's two slots by code: 2103 goes to tuneItem, 2102 to
 * vipItem, and other codes are ignored.
 */
package com.dorratec.vip;

import java.util.List;

import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.billing.SkuListCallback;

class VipGoodsLoadListener implements SkuListCallback {
	final VipPageWindow owner;

	VipGoodsLoadListener(VipPageWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(List<ResponseWrapper> goodsList) {
		if (goodsList != null) {
			for (ResponseWrapper goods : goodsList) {
				if (goods.getCode() == 2103) {
					owner.tuneItem = goods;
				} else if (goods.getCode() == 2102) {
					owner.vipItem = goods;
				}
			}
		}
		// Also runs for a null list, so the buttons are rebuilt and any slot still empty keeps its
		// progress row.
		owner.refreshButtons();
	}

}
