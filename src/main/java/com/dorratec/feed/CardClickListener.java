/*
 * Click handler that FeedAdapter creates for each bound card. It casts the clicked view to
 * SquareCardView and, when the owner has a cardClickListener, passes that view and the card's
 * ConversationItem to it.
 */
package com.dorratec.feed;

import android.view.View;

import com.dorratec.db.generated.ConversationItem;

class CardClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final ConversationItem card;

    CardClickListener(FeedAdapter adapter, ConversationItem card) {
        this.adapter = adapter;
        this.card = card;
    }

	@Override
	public void onClick(View v) {
		if (adapter.owner.cardClickListener != null) {
			adapter.owner.cardClickListener
					.onCardClick((SquareCardView) v, card);
		}
	}

}
