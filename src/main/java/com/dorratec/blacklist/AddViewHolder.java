/*
 * Holds the add tile for the adapter, keeping a typed reference so binding can set its click
 * listener.
 */
package com.dorratec.blacklist;

import com.libs.recyclerview.RecyclerView;

class AddViewHolder extends RecyclerView.ViewHolder {
	final HeadListView owner;
	AddButtonView addView = null;

	public AddViewHolder(HeadListView owner, AddButtonView holder) {
		super(holder);
		this.owner = owner;
		addView = holder;
	}
}
