package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.main.window.MainWindowManager;

class ReplaceItemTask implements Runnable {

	final MomentsPage	owner;
	final ConversationRecord	item;
	
	ReplaceItemTask(MomentsPage rf, ConversationRecord item) {
		owner   = rf;
		this.item = item;
	}
	
	@Override
	public void run() {
		// Whether the page is on top is checked when the task runs, not when it is posted. On top,
		// the item is updated in the current tab. Otherwise it is refreshed.
		if ( MainWindowManager.getInstance().getMainWindow().
				isTopPage(owner.pageId)) {
			owner.pager.refreshItem(item, owner.pager.getCurrentViewIndex());
		} else {
			owner.pager.refreshItem(item);
		} 
	}

}
