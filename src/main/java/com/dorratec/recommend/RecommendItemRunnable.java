package com.dorratec.recommend;

import com.dorratec.db.generated.EventRecord;

/**
 * Deferred task that binds an event record to a card item only if the item still holds an equal
 * record when it runs, so a stale post does not overwrite an item that has since been rebound.
 */
class RecommendItemRunnable implements Runnable
{
	final RecommendCardView		cardView;
	final RecommendCardViewItem	item;
	final EventRecord			info;

	RecommendItemRunnable(RecommendCardView recommendcardview, RecommendCardViewItem recommendcardviewitem,
			EventRecord eventrecord)
	{
		super();
		this.cardView = recommendcardview;
		this.item = recommendcardviewitem;
		this.info = eventrecord;
	}

	@Override
	public void run()
	{
		if (item.getRecommendInfo().equals(info))
		{
			item.bindInfo(info, true);
		}
	}
}
