/*
 * Holder that passes a HeadListView to the bh base and keeps it, with its CardSquareView, for
 * FeedAdapter's banner binding.
 */
package com.dorratec.feed;

import com.dorratec.blacklist.HeadListView;
import com.libs.recyclerview.bh;

class BannerViewHolder extends bh{
	HeadListView bannerView = null;
	final CardSquareView owner;

	public BannerViewHolder(CardSquareView owner, HeadListView bannerView) {
		super(bannerView);
		this.owner = owner;
		this.bannerView = bannerView;
	}

}
