/*
 * Holds one group and, on click, passes that group's name to the conversation view's
 * clickListener.onTextAction. The listener is read at click time, and nothing happens while it is
 * null.
 */
package com.dorratec.chat;

import android.view.View;

import com.dorratec.db.generated.ReadingStateRecord;

/****
 * clicked group
 * 
 *
 */
class ChatGroupClickListener implements View.OnClickListener {
	final ChatConversationView view;
	final ReadingStateRecord group;

	ChatGroupClickListener(ChatConversationView chatConversationView, ReadingStateRecord g) {
        view = chatConversationView;
        group = g;
	}

	@Override
	public void onClick(View v) {
		if (view.clickListener != null) {
            view.clickListener.onTextAction(group.getName());
		}
	}

}
