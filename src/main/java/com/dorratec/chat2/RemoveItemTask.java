/*
 * Deferred removal of one conversation record from the MomentsPage pager, posted by
 * onMessageRemoved in the list form.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

class RemoveItemTask implements Runnable {

	final MomentsPage	owner;
	final ConversationRecord	item;
	
	RemoveItemTask(MomentsPage rf, ConversationRecord item) {
		owner   = rf;
		this.item   = item;
	}
	
	@Override
	public void run() {
		owner.pager.removeItem(item);
	}

}
