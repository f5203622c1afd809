package com.dorratec.chat2;

class ShowPageRunnable implements Runnable {

	final Refreshable host;

	ShowPageRunnable(Refreshable host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Shows whatever page data the host holds when this runs.
		this.host.getPageContext().applyPageState(this.host.pageData);
	}
}
