package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

class AddItemTask implements Runnable {

	final Refreshable	owner;
	final ConversationRecord	item;
	
	AddItemTask(Refreshable rf, ConversationRecord item) {
		owner   = rf;
		this.item   = item;
	}
	
	@Override
	public void run() {
		// The changed record is put at the front of the list.
		owner.pager.prependItem(item);
	}

}
