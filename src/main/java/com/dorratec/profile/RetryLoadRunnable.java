/*
 * Runnable posted by the discard-cancel handler that calls saveDiscoveryPreferences on the owning
 * window.
 */
package com.dorratec.profile;

class RetryLoadRunnable implements Runnable {
	
	final DiscardCancelListener owner;

	RetryLoadRunnable(DiscardCancelListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.saveDiscoveryPreferences();
	}
}
