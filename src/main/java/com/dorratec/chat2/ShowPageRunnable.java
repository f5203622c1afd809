/*
 * Applies the host page's pageData to its page context when run.
 */
package com.dorratec.chat2;

class ShowPageRunnable implements Runnable {

	final MomentsPage host;

	ShowPageRunnable(MomentsPage host) {
		this.host = host;
	}

	@Override
	public void run() {
		this.host.getPageContext().applyPageState(this.host.pageData);
	}
}
