package com.dorratec.blacklist;

import com.dorratec.feed.FeedDataManager;
import com.dorratec.db.generated.Vouch;
import com.dorratec.main.PageNavigator;
import com.libs.pulltorefresh.PullToRefreshBase;

/**
 * Pull down fetches the list again from 0; pull up fetches from the computed seq.
 */
class BlackListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final BlackListWindow owner;

	BlackListRefreshListener(BlackListWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		PageNavigator.getInstance().addRequest(
				owner.pageId,
				FeedDataManager.getInstance().fetchSquareList(
						0,
						owner));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// seq ends as the largest positive seq of items not vouched, and the fetch below uses
		// it.
		int seq = 0;
		for (Vouch item : owner.listView.getDataList()) {
			if (item.getSeq() != null && item.getSeq() > 0) {
				if (item.getSeq() > seq && !item.isVouched()) {
					seq = item.getSeq();
				}
			}
		}
		PageNavigator.getInstance().addRequest(
				owner.pageId,
				FeedDataManager.getInstance().fetchSquareList(seq, owner));
	}

}
