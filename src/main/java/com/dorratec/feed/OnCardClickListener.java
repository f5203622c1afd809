/*
 * Callback for clicks on a feed card, given the card view and its ConversationItem.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.ConversationItem;

public abstract interface OnCardClickListener {
	public abstract void onCardClick(SquareCardView itemView, ConversationItem card);
}
