/*
 * Receives the two outcomes of the buy-VIP card: the user dismissed it or chose to buy.
 */
package com.dorratec.cover;

public interface BuyVipCallback 
{
	public void onCancel();
	public void onBuyVip();
}
