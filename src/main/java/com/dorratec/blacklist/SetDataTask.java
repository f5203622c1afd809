/*
 * Runnable that BlackListWindow posts to the list view so locally loaded results replace the list
 * on the UI thread.
 */
package com.dorratec.blacklist;

import java.util.List;

class SetDataTask implements Runnable {
	final BlackListWindow owner;
	final List items;

	SetDataTask(BlackListWindow owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		owner.listView.setData(items);
	}
}
