/*
 * Handles a dialog button without leaving the page inside the click callback. Instead it posts a
 * CloseWindowRunnable through MessageHandler, and that runnable takes the settings page back.
 */
package com.dorratec.setting;

import android.content.DialogInterface;

import com.lorlerex.util.MessageHandler;

class DelayedExitClickListener implements DialogInterface.OnClickListener {
	final MainSettingWindow owner;

	DelayedExitClickListener(MainSettingWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageHandler.post2(new CloseWindowRunnable(this));
	}
}
