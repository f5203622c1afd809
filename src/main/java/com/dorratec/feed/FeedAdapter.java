/*
 * Adapter for the feed grid, reading CardSquareView's dataList and filteredList. When filteredList
 * is non-empty, position 0 is a spacer, position 1 is a HeadListView banner and cards start at
 * position 2. a(int) picks the row type, a(ViewGroup,int) builds its view and a(bh,int) binds it.
 * Card binding also updates the stagger-animation fields on the owner that CardViewHolder reads.
 */
package com.dorratec.feed;

import android.view.View;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.blacklist.HeadListView;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.DeviceInfo;
import com.libs.recyclerview.al;
import com.libs.recyclerview.bh;

class FeedAdapter extends al<bh> {
	final CardSquareView owner;

	FeedAdapter(CardSquareView owner) {
		this.owner = owner;
	}

	@Override
	public int a(int position) {
		if (!this.owner.filteredList.isEmpty()) {
			if (position == 0)
				return 2;
			if (position == 1)
				return 1;
		}
		return 0;
	}

	@Override
	public int a() {
		int i = this.owner.dataList.size();
		return i + (!this.owner.filteredList.isEmpty() ? 2 : 0);
	}

	private void bindCardItem(CardViewHolder holder, int param) {
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		SquareCardView cardView = holder.cardView;
		int baseSpace = ResourceUtils.getDimensionPixelSize(R.dimen.w2);
		// E.g. a 1080 px screen and a 30 px gap give (1080 - 90) / 2 = 495 px per column.
		final int itemWidth = (DeviceInfo.getScreenWidth() - baseSpace * 3) / 2;

		// Even indexes form the left column, with the full gap on the outside and half a gap
		// toward the neighbor; odd indexes mirror it.
		if(param % 2 == 0){
			right = baseSpace / 2;
			left = baseSpace;
			top = baseSpace;
		}else if(param % 2 == 1){
			left = baseSpace / 2;
			right = baseSpace;
			top = baseSpace;
		}
		// E.g. with an empty filteredList and 5 cards, a() is 5, so indexes 3 and 4 get the bottom
		// gap.
		if(param == (a() - 1) || param == (a() - 2)){
			bottom = baseSpace;
		}
		cardView.setContainerMargins(left,top,right,bottom);

		ConversationItem square = (ConversationItem) this.owner.dataList.get(param);
		cardView.bindCard(square, itemWidth);
		cardView.setOnClickListener(new CardClickListener(this, square));

		// The first bind stamps the time and the index that later animation delays count from.
		if (owner.lastItemId == -1) {
			owner.lastItemId = System.currentTimeMillis();
		}
		if(owner.lastPosition == -1){
			owner.lastPosition = param;
		}

		// 如果不是刷新,并且前一个新增的item的位置小于当前要绑定的item的位置
		if(!owner.refreshing && owner.selectedIndex < param){
			owner.selectedIndex = param;
			holder.animateIn();
		}
	}

	private void bindBannerItem(BannerViewHolder holder) {
		holder.bannerView.setItems(this.owner.filteredList);
	}

	@Override
	public void a(bh holder, int param) {
		switch (a(param)) {
		case 0:
			bindCardItem((CardViewHolder) holder, param
					- (this.owner.filteredList.isEmpty() ? 0 : 2));
			break;
		case 1:
			bindBannerItem((BannerViewHolder) holder);
			break;
		default:
			break;
		}
	}

	@Override
	public bh a(ViewGroup parent, int type) {
		switch (type) {
		case 1:
			HeadListView banner = new HeadListView(owner.tabIndex, owner.getContext(),
					null, owner.cardSource);
			banner.setBackgroundResource(R.color.il);
			com.libs.recyclerview.RecyclerView.LayoutParams params = new com.libs.recyclerview.RecyclerView.LayoutParams(
					DeviceInfo.getScreenWidth(), HeadListView.getViewHeight());
			banner.setLayoutParams(params);
			return new BannerViewHolder(this.owner, banner);
		case 2:
			View view = new View(owner.getContext());
			return new SpacerViewHolder(owner,view);
		default:
			SquareCardView giftView = new SquareCardView(owner.tabIndex, owner.getContext());
			return new CardViewHolder(this.owner, giftView);
		}
	}
}
