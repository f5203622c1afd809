/*
 * Two-outcome completion callback invoked by the Facebook and Twitter login and share listeners.
 */
package com.dorratec.utils;

public interface ShareCallback {
	public void onSuccess();
	public void onFailure();
}
