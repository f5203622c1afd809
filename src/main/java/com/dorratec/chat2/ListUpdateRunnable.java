package com.dorratec.chat2;

import java.util.List;

class ListUpdateRunnable implements Runnable {

	final Refreshable host;
	final List items;

	ListUpdateRunnable(Refreshable host, List items) {
		this.host = host;
		this.items = items;
	}

	@Override
	public void run() {
		// Swaps the adapter's whole item list for the given one.
		this.host.adapter.replaceItems(items);
	}
}
