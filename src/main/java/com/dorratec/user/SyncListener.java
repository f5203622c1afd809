/*
 * Callback run on each UserSyncManager.dispatchAll, before stored retransmissions are resent.
 */
package com.dorratec.user;

public interface SyncListener {

	public void onSync();
}
