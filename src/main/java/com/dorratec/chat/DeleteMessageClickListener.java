package com.dorratec.chat;

import android.content.DialogInterface;

import com.dorratec.db.generated.ChatMessageEntity;

/****
 * Confirms sending a failed message again
 * 
 *
 */
class DeleteMessageClickListener implements DialogInterface.OnClickListener {
	final ChatConversationView view;
	final ChatMessageEntity message;

	/**
	 * The view is stored but not used. The message is what gets sent again when the dialog is
	 * confirmed.
	 */
	DeleteMessageClickListener(ChatConversationView chatConversationView, ChatMessageEntity m) {
        view = chatConversationView;
		message = m;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // The listener sits on the dialog's resend button only.
        ChatManager.getInstance().processMessage(message);
	}

}
