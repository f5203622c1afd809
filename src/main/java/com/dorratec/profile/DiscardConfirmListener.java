/*
 * Dialog button handler that posts a runnable through MessageHandler; the runnable makes the
 * owning preferences window go back without saving.
 */
package com.dorratec.profile;

import android.content.DialogInterface;

import com.lorlerex.util.MessageHandler;

class DiscardConfirmListener implements DialogInterface.OnClickListener {
	
	final DiscoveryPreferencesWindow owner;
	
	DiscardConfirmListener(DiscoveryPreferencesWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageHandler.post2(new FinishWindowRunnable(this));
	}
}
