/*
 * On completion it posts a StopRefreshTask, which calls j() on the window's refresh view and hides
 * the space item.
 */
package com.dorratec.chat2;

import com.lorlerex.util.MessageHandler;

class RefreshCallback implements OnRefreshComplete {

	final MessageListWindow window;
	
	RefreshCallback(MessageListWindow window) {
		this.window = window;
	}
	
	@Override
	public void onComplete() {
		MessageHandler.post2(new StopRefreshTask(this));
	}
}
