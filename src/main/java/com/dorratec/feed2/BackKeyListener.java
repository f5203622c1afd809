package com.dorratec.feed2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles Back in the promo dialog. When its content is not animating, it calls bindListener and
 * consumes the key.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

	final PromoDialog host;

	BackKeyListener(PromoDialog host) {
		this.host = host;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!this.host.content.isShowing()) {
				this.host.bindListener();
				return true;
			}
			// Returning false lets the dialog handle Back normally.
			return false;
		}
		return false;
	}
}
