/*
 * Callback receiving a fetch's FetchStatus, plus a separate done notice.
 */
package com.dorratec.user;

public interface ResultCallback {
	
	public void onResult(FetchStatus status);
	public void onDone();
}
