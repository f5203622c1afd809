/*
 * Orders Vouch items by ascending count and puts items with a null count before all others.
 * FeedDataManager.sortList applies it through Collections.sort.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.Vouch;

import java.util.Comparator;

class CardOrderComparator implements Comparator {
	final FeedDataManager owner;

	CardOrderComparator(FeedDataManager owner) {
		this.owner = owner;
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareItems((Vouch) arg0, (Vouch) arg1);
	}

	/**
	 * E.g. counts null, 5 and 2 sort to null, 2, 5; two null counts compare equal.
	 */
	public int compareItems(Vouch item1, Vouch item2) {
		if (item1.getCount() == null && item2.getCount() == null) {
			return 0;
		} else if (item1.getCount() == null) {
			return -1;
		} else if (item2.getCount() == null) {
			return 1;
		}

		return item1.getCount().intValue() - item2.getCount().intValue();
	}

}
