/*
 * Dialog button handler that does no work inside the click. It posts a runnable through
 * MessageHandler, and that runnable saves the owning window's discovery preferences again.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.lorlerex.util.MessageHandler;

class DiscardCancelListener implements DialogInterface.OnClickListener {
	
	final DiscoveryPreferencesWindow owner;
	
	DiscardCancelListener(DiscoveryPreferencesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageHandler.post2(new RetryLoadRunnable(this));
	}
}
