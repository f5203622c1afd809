/*
 * Sorts billing responses by price, highest first, and places any response lacking network data
 * ahead of those that have it.
 */
package com.dorratec.vip;

import com.lorlerex.billing.ResponseWrapper;

import java.util.Comparator;

class GoodsPriceComparator implements Comparator<ResponseWrapper> {

	final VipGoodsRadioGroup group;

	GoodsPriceComparator(VipGoodsRadioGroup group) {
		this.group = group;
	}

	@Override
	public int compare(ResponseWrapper lhs, ResponseWrapper rhs) {
		return compareGoods(lhs, rhs);
	}

	public int compareGoods(ResponseWrapper lhs, ResponseWrapper rhs) {
		int res = 1;
		if ((rhs.networkResponse == null)) {
			res = 1;
		} else if ((lhs.networkResponse == null)) {
			res = -1;
		} else {
			// Example: lhs 300 and rhs 500 give 200, so lhs sorts after rhs.
			res = rhs.networkResponse.getPrice() - lhs.networkResponse.getPrice();
		}
		return res;
	}
}
