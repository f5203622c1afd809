/*
 * Applies an appended page of items to the host's pager, or only ends the pager's refresh when
 * append is false.
 */
package com.dorratec.chat2;

import com.libs.pulltorefresh.l;

import java.util.List;

class ListLoadRunnable implements Runnable {

	final MomentsPage host;
	final boolean append;
	final List items;
	final int mode;

	ListLoadRunnable(MomentsPage host, boolean append, List items, int mode) {
		this.host = host;
		this.append = append;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public void run() {
		if (append) {
			this.host.pager.addItems(items, mode);
			// Mode 3 keeps its current refresh mode; every other mode is reopened for pulling from
			// both ends.
			if (mode != 3) {
				this.host.pager.setRefreshMode(mode, l.BOTH);
			}
		} else {
			this.host.pager.finishRefresh(mode);
		}
	}
}
