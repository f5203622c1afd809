/*
 * When run, applies the dialog's stored windowAnimations style to its window after BaseDialog's
 * delay.
 */
package com.dorratec.ui.dialog;

class WindowAnimationRunnable implements Runnable {
	final BaseDialog dialog;

	WindowAnimationRunnable(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.getWindow().setWindowAnimations(dialog.windowAnimations);
	}

}
