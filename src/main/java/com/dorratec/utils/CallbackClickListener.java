/*
 * Dialog click handler that calls the wrapped ActionListener's onAction for any button; a null
 * listener makes clicks do nothing.
 */
package com.dorratec.utils;

import android.content.DialogInterface;

final class CallbackClickListener implements DialogInterface.OnClickListener {
	final ActionListener callback;

	CallbackClickListener(ActionListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.onAction();
		}
	}

}
