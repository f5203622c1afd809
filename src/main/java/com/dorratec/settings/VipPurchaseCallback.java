/*
 * Reports purchase events with the product name, and refreshes the balance row after a product is
 * selected.
 */
package com.dorratec.settings;

import com.dorratec.vip.VipGoodsCallback;
import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.report.ReportLogger;

class VipPurchaseCallback implements VipGoodsCallback {
	final VipWindow window;

	VipPurchaseCallback(VipWindow vipWindow) {
		window = vipWindow;
	}

	@Override
	public void onGoodsSelected(ResponseWrapper item) {
		if (item != null && item.networkResponse != null) {
			ReportLogger.report(window.pageId.id, 10701, item.networkResponse.getName());
		}
		// Runs even when item or its network response is null, a case that only skips the report.
		window.contentView.refreshBalance();
	}

	@Override
	public void onGoodsConfirmed(ResponseWrapper item) {
		if (item != null && item.networkResponse != null) {
			ReportLogger.report(window.pageId.id, 10702,
					item.networkResponse.getName());
		}
	}
}
