/*
 * Forwards a long press on the chat image to the owner's listener with the owner's current state,
 * and always consumes the event.
 */
package com.dorratec.chat;

import android.view.View;

/**
 * 长点击监听器
 */
class ChatImageLongClickListener implements View.OnLongClickListener {
	final ChatImageView owner;

	ChatImageLongClickListener(ChatImageView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		if (owner.listener != null) {
			owner.listener.onImageLongClick(owner, owner.state);
		}
		return true;
	}
}
