package com.dorratec.vip;

import com.lorlerex.billing.ResponseWrapper;

/**
 * onGoodsSelected fires after a confirmed successful purchase.
 */
public interface VipGoodsCallback {
	
	void onGoodsSelected(ResponseWrapper goods);
	
	// for cancel or cash failure order
	void onGoodsConfirmed(ResponseWrapper goods);

}
