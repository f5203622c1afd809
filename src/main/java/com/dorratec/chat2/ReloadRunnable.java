/*
 * Posted by RefreshRunnable; updates the host page's header from the stored place.
 */
package com.dorratec.chat2;

class ReloadRunnable implements Runnable {

	final RefreshRunnable owner;

	ReloadRunnable(RefreshRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.host.updateHeader();
	}
}
