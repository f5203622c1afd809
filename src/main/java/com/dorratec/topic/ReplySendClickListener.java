/*
 * Send button handler: closes the editor's panels and keyboard, hands the typed text to the
 * TopicEventListener if one is set, then clears the field.
 */
package com.dorratec.topic;

import android.view.View;

class ReplySendClickListener implements View.OnClickListener{
	final TopicView owner;
	ReplySendClickListener(TopicView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.replyEditor.hidePanels();
		owner.replyEditor.hideKeyboard();
		if(owner.discussListener!=null){
			owner.discussListener.onReplySubmit(owner.replyEditor.editText.getText().toString());
		}
		owner.replyEditor.editText.setText("");
	}

}
