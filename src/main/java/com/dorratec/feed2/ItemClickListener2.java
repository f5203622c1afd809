/*
 * Forwards a card click to the owner's listener with the item, passing 1 for status-zero items and
 * 2 otherwise.
 */
package com.dorratec.feed2;

import android.view.View;

import com.dorratec.db.generated.BookRecord;

class ItemClickListener2 implements View.OnClickListener {
	final PhotoCardView card;
	final BookRecord item;
	ItemClickListener2(PhotoCardView card, BookRecord item){
		this.card = card;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The click is ignored when no listener is set or the item has no description.
		if(card.owner.listener != null && card.owner.hasDescription(item)){
			card.owner.listener.onItemSelected(item, item.isStatusZero()? 1 : 2);
		}
	}
}
