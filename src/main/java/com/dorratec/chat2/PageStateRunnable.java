package com.dorratec.chat2;

class PageStateRunnable implements Runnable {

	final MomentsPage host;

	PageStateRunnable(MomentsPage host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Closes the detail page that showed the removed record.
		this.host.getPageContext().goBack(true);
	}
}
