/*
 * Holds one ChatItemHeaderLayout row and fills it from a ChatMessageEntity: a fixed title string,
 * the message's group id formatted as a time, and its display text.
 */
package com.dorratec.chat;

import com.dorratec.R;
import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.utils.FormatUtils;
import com.libs.recyclerview.bh;

class ChatHistoryViewHolder extends bh {

	final ChatHistoryList owner;

	public ChatHistoryViewHolder(ChatHistoryList list,
			ChatItemHeaderLayout headerItem) {
		super(headerItem);
		owner = list;
	}

	public void bind(ChatMessageEntity message) {
		ChatItemHeaderLayout itemView = (ChatItemHeaderLayout) d;

		itemView.titleView.setText(R.string.it);
		// getGroupId is unboxed with longValue, so a message with a null group id throws here.
		itemView.subtitleView.setText(FormatUtils
				.formatMessageTime(message.getGroupId().longValue()));
		itemView.contentView.setText(message.getDisplayText());
	}
}
