/*
 * Replaces the pager's items for one mode after a pull, or only ends the pager's refresh when
 * append is false.
 */
package com.dorratec.chat2;

import com.lorlerex.util.CheckUtils;
import com.libs.pulltorefresh.l;

import java.util.List;

class ListPullRunnable implements Runnable {

	final MomentsPage host;
	final boolean append;
	final List items;
	final int mode;

	ListPullRunnable(MomentsPage host, boolean append, List items, int mode) {
		this.host = host;
		this.append = append;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public void run() {
		if (append) {
			this.host.pager.setItems(items, mode);
			if (mode != 3) {
				// An empty result leaves only pull-from-start enabled, so no further page is
				// pulled from the end; a non-empty result enables both ends. Mode 3 is left
				// unchanged.
				if (!CheckUtils.isNotEmpty(items)) {
					this.host.pager.setRefreshMode(mode, l.PULL_FROM_START);
				} else {
					this.host.pager.setRefreshMode(mode, l.BOTH);
				}
			}
		} else {
			this.host.pager.finishRefresh(mode);
		}
	}
}
