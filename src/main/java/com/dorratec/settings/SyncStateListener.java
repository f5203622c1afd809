/*
 * Notified by DataSyncManager with a success flag or a refresh request.
 */
package com.dorratec.settings;

public interface SyncStateListener {
	public void onStateChanged(boolean ok);
	public void onRefresh();
}
