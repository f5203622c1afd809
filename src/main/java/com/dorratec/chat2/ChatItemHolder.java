/*
 * View holder that keeps its owning ChatAdapter and the MessageItemView it wraps, so binding code
 * can reach both.
 */
package com.dorratec.chat2;

import com.libs.recyclerview.RecyclerView;

public class ChatItemHolder extends RecyclerView.ViewHolder {

	final ChatAdapter adapter;
	MessageItemView item;
	
	public ChatItemHolder(ChatAdapter adapter, MessageItemView itemView) {
		super(itemView);
		this.adapter = adapter;
		this.item = itemView;
	}
}
