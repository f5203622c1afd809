/*
 * Receives the loaded product list, sorts it in place by descending score and hands it to the
 * content view; a null list switches every row to FAILED instead.
 */
package com.dorratec.settings;

import com.lorlerex.billing.ResponseWrapper;
import com.lorlerex.billing.SkuListCallback;

import java.util.Collections;
import java.util.List;

class ProductListCallback implements SkuListCallback {
	final VipWindow window;

	ProductListCallback(VipWindow vipWindow) {
		window = vipWindow;
	}

	@Override
	public void onResult(List<ResponseWrapper> products) {
		if (products != null) {
			Collections.sort(products, new ProductScoreComparator(window));
			window.contentView.updateProducts(products);
		} else {
			window.contentView.markProductsFailed();
		}
	}
}
