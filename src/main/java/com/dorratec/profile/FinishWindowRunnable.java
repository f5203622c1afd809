/*
 * Runnable posted by the discard-confirm handler that makes the preferences window go back through
 * its page context.
 */
package com.dorratec.profile;

class FinishWindowRunnable implements Runnable {
	
	final DiscardConfirmListener owner;
	
	FinishWindowRunnable(DiscardConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.getPageContext().goBack(true);
	}
}
