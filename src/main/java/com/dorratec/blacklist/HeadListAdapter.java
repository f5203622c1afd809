/*
 * Feeds the head strip from HeadListView's items: an item whose id is null is drawn as the add
 * tile, and every other item as a head. onCreateViewHolder gives both types the same outer
 * footprint, and each bind attaches a new click listener that calls back into the owner's
 * listener.
 */
package com.dorratec.blacklist;

import android.view.Gravity;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationItem;
import com.lorlerex.app.ResourceUtils;
import com.libs.recyclerview.RecyclerView;

class HeadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final HeadListView owner;

	HeadListAdapter(HeadListView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public int getItemViewType(int position) {
		if (owner.items.get(position).getId() == null) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getItemCount() {
		return owner.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			// The default branch covers type 0 and any other value, matching the default in
			// onCreateViewHolder, so the cast to HeadViewHolder holds.
			default: {
				bindHeadHolder(
						(HeadViewHolder) holder,
						position);
				return;
			}
			case 1: {
				bindAddHolder((AddViewHolder) holder);
				return;
			}
		}
	}

	private void bindAddHolder(AddViewHolder holder) {
		holder.addView.setOnClickListener(new AddClickListener(this));
	}

	private void bindHeadHolder(HeadViewHolder holder, int position) {
		ConversationItem item = owner.items.get(position);
		holder.headView.bindItem(item);
		holder.headView.setOnClickListener(new HeadClickListener(
				this,
				holder,
				item));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		int size = HeadListView.getHeadSize();
		switch (viewType) {
			default:
				// A head cell is the head size plus w3 on each side in width and plus w4 above and
				// below in height; with a 1080 px screen and w3 of 10 px the head size is 196,
				// each cell is 216 px wide, and five cells fill the width.
				RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
						size
								+ ResourceUtils.getDimensionPixelSize(R.dimen.w3)
								* 2,
						size + 2
								* ResourceUtils
										.getDimensionPixelSize(R.dimen.w4));
				VipHeadImageView head = new VipHeadImageView(
						owner,
						owner.imageMode,
						owner.getContext());
				head.setSetImageSizeFitHeadView(false);
				head.setLayoutParams(params);
				head.setImageWidth(size);
				head.setImageHeight(size);
				head.requestLayout();
				head.setImageGravity(Gravity.CENTER);
				holder = new HeadViewHolder(owner, head);
				break;
			case 1:
				// The add tile keeps the bare head size but takes w3 and w4 as margins, so it
				// fills the same space as a head cell.
				RecyclerView.LayoutParams addParams = new RecyclerView.LayoutParams(
						size,
						size);
				AddButtonView add = new AddButtonView(owner, owner.getContext());
				addParams.leftMargin = ResourceUtils
						.getDimensionPixelSize(R.dimen.w3);
				addParams.rightMargin = addParams.leftMargin;
				addParams.topMargin = ResourceUtils
						.getDimensionPixelSize(R.dimen.w4);
				addParams.bottomMargin = addParams.topMargin;
				add.setLayoutParams(addParams);
				holder = new AddViewHolder(owner, add);
				break;
		}
		return holder;
	}

}
