/*
 * Reports a tap on the share button of the VIP success card.
 */
package com.dorratec.cover;

public interface VipSuccessCallback {
	public void onShareClick();
}
