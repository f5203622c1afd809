/*
 * Runnable that BlackListWindow posts to the list view so remote results are appended to the list
 * on the UI thread.
 */
package com.dorratec.blacklist;

import java.util.List;

class AppendDataTask implements Runnable {
	final BlackListWindow owner;
	final List items;

	AppendDataTask(BlackListWindow owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		owner.listView.appendData(items);
	}

}
