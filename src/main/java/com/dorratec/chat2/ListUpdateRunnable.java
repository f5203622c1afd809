package com.dorratec.chat2;

import java.util.List;

class ListUpdateRunnable implements Runnable {

	final MomentsPage host;
	final List items;

	ListUpdateRunnable(MomentsPage host, List items) {
		this.host = host;
		this.items = items;
	}

	@Override
	public void run() {
		// Updates the rows of the changed records in place.
		this.host.pager.insertItems(items);
	}
}
