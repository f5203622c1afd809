/*
 * Callbacks that FeedDataManager invokes while holding its listener lock, for card batches and for
 * general data changes.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.ConversationItem;

import java.util.List;

public interface FeedListener {
	public void onCardsAdded(List<ConversationItem> cards,boolean isNetSource);
	public void onCardsRemoved(List<ConversationItem> cards,boolean isNetSource);
	public void onDataChanged();
}
