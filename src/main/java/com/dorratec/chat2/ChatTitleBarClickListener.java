/*
 * Title bar listener for ChatListTitleStyle. Plain and long clicks return false. A hold goes back
 * at once through the window's page context, where TitleBarClickListener posts a delayed task
 * instead.
 */
package com.dorratec.chat2;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class ChatTitleBarClickListener implements TitleBarButtonListener {
	
	final ChatListTitleStyle parent;
	
	ChatTitleBarClickListener(ChatListTitleStyle style) {
		this.parent = style;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton btn) {
		return false;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton btn) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton btn) {
		parent.window.getPageContext().goBack(true);
		return true;
	}
}
