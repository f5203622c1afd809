package com.dorratec.feed2;

import com.libs.recyclerview.bh;

/**
 * Holds one PhotoCardView for the recycler, together with the GiftPanelView that created this
 * holder.
 */
class CardViewHolder extends bh {
	final GiftPanelView owner;
    public PhotoCardView cardView = null;

    public CardViewHolder(GiftPanelView owner, PhotoCardView cardView) {
        super(cardView);
		this.owner = owner;
        this.cardView = cardView;
    }
}
