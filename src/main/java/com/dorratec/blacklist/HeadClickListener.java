/*
 * Reports a tap on one head to the strip's listener, passing the head view and the
 * ConversationItem captured when the holder was bound; the tap is ignored while no listener is
 * set.
 */
package com.dorratec.blacklist;

import android.view.View;

import com.dorratec.db.generated.ConversationItem;

class HeadClickListener implements View.OnClickListener {
	final HeadListAdapter adapter;
	final HeadViewHolder holder;
	final ConversationItem item;

	HeadClickListener(HeadListAdapter adapter, HeadViewHolder holder, ConversationItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (adapter.owner.listener != null) {
			adapter.owner.listener.onHeadClick(holder.headView, item);
		}
	}

}
