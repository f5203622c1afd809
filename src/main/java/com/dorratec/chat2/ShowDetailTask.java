/*
 * Deferred rebinding of the MomentsPage detail view to a changed record, posted when that page is
 * not on top.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

class ShowDetailTask implements Runnable {

	final MomentsPage	owner;
	final ConversationRecord	item;
	
	ShowDetailTask(MomentsPage rf, ConversationRecord newItem) {
		owner   = rf;
		item   = newItem;
	}
	
	@Override
	public void run() {
		owner.detailView.bind(item);
	}

}
