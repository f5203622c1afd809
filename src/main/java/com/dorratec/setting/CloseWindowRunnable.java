/*
 * Pops the main settings page off the page stack, reaching it through the listener that posted
 * this runnable.
 */
package com.dorratec.setting;

class CloseWindowRunnable implements Runnable {
	final DelayedExitClickListener owner;

	CloseWindowRunnable(DelayedExitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.getPageContext().goBack(true);
	}
}
