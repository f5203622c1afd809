/*
 * Holds one head view for the adapter, keeping a typed reference used both when binding and when
 * reporting clicks.
 */
package com.dorratec.blacklist;

import com.libs.recyclerview.RecyclerView;

class HeadViewHolder extends RecyclerView.ViewHolder {
	final HeadListView owner;
	VipHeadImageView headView = null;

	public HeadViewHolder(HeadListView owner, VipHeadImageView holder) {
		super(holder);
		this.owner = owner;
		headView = holder;
	}
}
