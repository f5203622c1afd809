/*
 * Holder for the plain View that FeedAdapter uses as the spacer row at position 0.
 */
package com.dorratec.feed;

import android.view.View;

import com.libs.recyclerview.bh;

class SpacerViewHolder extends bh {
	final CardSquareView owner;

	public SpacerViewHolder(CardSquareView owner, View itemView) {
		super(itemView);
		this.owner = owner;
	}

}
