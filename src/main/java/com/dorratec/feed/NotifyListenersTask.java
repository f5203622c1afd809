/*
 * Delivers one card batch to every FeedListener under the listeners lock. It calls onCardsAdded
 * when add is true and onCardsRemoved otherwise, passing flag as the isNetSource value.
 */
package com.dorratec.feed;

import java.util.List;

class NotifyListenersTask implements Runnable {
	final FeedDataManager owner;
    final boolean add;
    final List cards;
    final boolean flag;

    NotifyListenersTask(FeedDataManager owner, boolean add, List cards, boolean flag) {
		this.owner = owner;
        this.add = add;
		this.cards = cards;
        this.flag = flag;
	}

    @Override
    public void run() {
		synchronized (owner.listeners) {
			for (FeedListener l : owner.listeners) {
				if (add) {
					l.onCardsAdded(cards,flag);
					continue;
				}
				l.onCardsRemoved(cards,flag);
			}
		}
	}
}
