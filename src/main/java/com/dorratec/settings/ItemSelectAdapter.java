/*
 * Forwards a buy click's ResponseWrapper to the owning VipContentView's host as onSelected,
 * skipping it when host is null.
 */
package com.dorratec.settings;

import com.lorlerex.billing.ResponseWrapper;

class ItemSelectAdapter implements BuyClickListener {

	final VipContentView owner;

	ItemSelectAdapter(VipContentView view) {
		owner = view;
	}

	@Override
	public void onBuyClick(ResponseWrapper item) {
		if (owner.host != null) {
			owner.host.onSelected(item);
		}
	}
}
