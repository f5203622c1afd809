/*
 * On click, passes the view's current group to clickListener.onGroupDelete. It does nothing when
 * no listener is set.
 */
package com.dorratec.chat;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
	final ChatConversationView view;

	ResendClickListener(ChatConversationView chatConversationView) {
		view = chatConversationView;
	}

	@Override
	public void onClick(View v) {
		if (view.clickListener != null) {
            view.clickListener.onGroupDelete(view.group);
		}
	}

}
