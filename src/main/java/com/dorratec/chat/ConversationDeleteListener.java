/*
 * Confirm action for ChatWindow's status dialogs: deletes the chat group stored under the given
 * name, then refreshes the window's adapter if the page is active.
 */
package com.dorratec.chat;

import android.content.DialogInterface;

import com.dorratec.db.helper.ChatDaoHelper;

class ConversationDeleteListener implements DialogInterface.OnClickListener {
	final ChatWindow window;
	final String name;

	ConversationDeleteListener(ChatWindow window, String name) {
		this.window = window;
		this.name = name;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChatDaoHelper.getInstance().deleteGroupById(name);
		window.refreshAdapter();
	}
}
