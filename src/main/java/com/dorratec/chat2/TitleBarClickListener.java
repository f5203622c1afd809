/*
 * Title bar listener for MessageListTitleStyle. A hold returns true at once and leaves the
 * navigation to a task posted with delay argument 100, while ChatTitleBarClickListener goes back
 * directly.
 */
package com.dorratec.chat2;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.lorlerex.util.MessageHandler;

/**
 * Clicks and long clicks return false, which means not handled. A hold schedules GoBackTask.
 */
class TitleBarClickListener implements TitleBarButtonListener {
	
	final MessageListTitleStyle parent;
	
	TitleBarClickListener(MessageListTitleStyle style) {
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
		// GoBackTask reads this listener's parent to reach the window, so parent must stay set.
		MessageHandler.postDelayed2(new GoBackTask(this), 100);
		return true;
	}
}
