package com.dorratec.chat2;

import android.content.DialogInterface;

import com.lorlerex.network.proto.Message2;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final MomentsPage owner;
	final Message2 message;

	ConfirmClickListener(MomentsPage owner, Message2 message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletes by the message's text used as the conversation uid, then refreshes the title bar's
		// badges; the row goes when the listeners hear of the deletion.
		MessageManager.getInstance().deleteConversation(message.getText());
		this.owner.getPageContext().refreshTitleBar();
	}
}
