/*
 * Feeds the owning ChatHistoryList's messages into rows. The three a overrides delegate to
 * createHolder, bindHolder and the size of owner.messages, and every row is a new
 * ChatItemHeaderLayout, whatever the view type.
 */
package com.dorratec.chat;

import android.view.ViewGroup;

import com.libs.recyclerview.al;
import com.libs.recyclerview.bh;

class ChatHistoryAdapter extends al {

	final ChatHistoryList owner;

	ChatHistoryAdapter(ChatHistoryList list) {
		super();
		owner = list;
	}

	@Override
	public bh a(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void a(bh viewHolder, int position) {
		bindHolder(ChatHistoryViewHolder.class.cast(viewHolder), position);
	}

	@Override
	public int a() {
		// The count is read from owner.messages on every call, so when ChatHistoryList.setMessages
		// replaces that list, the count follows without the adapter being rebuilt.
		return owner.messages.size();
	}

	public void bindHolder(ChatHistoryViewHolder holder, int pos) {
		holder.bind(owner.messages.get(pos));
	}

	public ChatHistoryViewHolder createHolder(ViewGroup parent, int viewType) {
		return new ChatHistoryViewHolder(owner, new ChatItemHeaderLayout(owner,
				owner.getContext()));
	}
}
