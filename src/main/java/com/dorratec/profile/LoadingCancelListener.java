/*
 * Handles cancellation of the save progress dialog: it marks any pending save callback as
 * cancelled and hands any pending request to NetworkManager.onRequestComplete.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.lorlerex.network.NetworkManager;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
	
	final DiscoveryPreferencesWindow owner;
	
	LoadingCancelListener(DiscoveryPreferencesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.requestCallback != null) {
			owner.requestCallback.markCancelled();
		}
		if (owner.request != null) {
			NetworkManager.getInstance().onRequestComplete(owner.request);
			// Cleared so that a second cancel does not pass the same request to NetworkManager
			// again.
			owner.request = null;
		}
	}
}
