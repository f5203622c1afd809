/*
 * Dismisses the given MessageDialog when run; MessageDialog posts it with a delay to close itself.
 */
package com.dorratec.ui.dialog;

class DismissRunnable implements Runnable {
	final MessageDialog dialog;
	DismissRunnable(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}

}
