package com.dorratec.chat2;

class PageStateRunnable implements Runnable {

	final Refreshable host;

	PageStateRunnable(Refreshable host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Switches the host page into its loading state.
		this.host.getPageContext().goBack(true);
	}
}
