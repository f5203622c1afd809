/*
 * Callback passed to MessageManager.fetchHistory; RefreshCallback implements it to end the list's
 * refresh.
 */
package com.dorratec.chat2;

public interface OnRefreshComplete {
	void onComplete();
}
