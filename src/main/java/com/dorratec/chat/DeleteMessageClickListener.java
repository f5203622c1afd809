package com.dorratec.chat;

import android.content.DialogInterface;

import com.dorratec.db.generated.ChatMessageEntity;

/****
 * Confirm the removal of a message
 * 
 *
 */
class DeleteMessageClickListener implements DialogInterface.OnClickListener {
	final ChatConversationView view;
	final ChatMessageEntity message;

	/**
	 * The view is stored but not used. The message is what gets deleted when the dialog is
	 * confirmed.
	 */
	DeleteMessageClickListener(ChatConversationView chatConversationView, ChatMessageEntity m) {
        view = chatConversationView;
		message = m;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Deletes whichever dialog button was pressed, because the which argument is not checked.
        ChatManager.getInstance().deleteMessage(message);
	}

}
