/*
 * Callback that receives the product of a buy-button tap, which may be null.
 */
package com.dorratec.settings;

import com.lorlerex.billing.ResponseWrapper;

public interface BuyClickListener {
	public void onBuyClick(ResponseWrapper item);
}
