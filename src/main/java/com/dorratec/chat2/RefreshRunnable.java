/*
 * Reads the current place into the host's currentUser, then posts ReloadRunnable through
 * MessageHandler.post2 to update the header.
 */
package com.dorratec.chat2;

import com.lorlerex.app.LocationHelper;
import com.lorlerex.util.MessageHandler;

class RefreshRunnable implements Runnable {

	final MomentsPage host;

	RefreshRunnable(MomentsPage host) {
		this.host = host;
	}

	@Override
	public void run() {
		this.host.currentUser = LocationHelper.getInstance().getPlace();
		MessageHandler.post2(new ReloadRunnable(this));
	}
}
