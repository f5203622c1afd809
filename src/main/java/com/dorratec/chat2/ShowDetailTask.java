package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

class ShowDetailTask implements Runnable {

	final Refreshable	owner;
	final ConversationRecord	item;
	
	ShowDetailTask(Refreshable rf, ConversationRecord newItem) {
		owner   = rf;
		item   = newItem;
	}
	
	@Override
	public void run() {
		// Posted only in detail mode, where detailView is set.
		owner.detailView.bind(item);
	}

}
