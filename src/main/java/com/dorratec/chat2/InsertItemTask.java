/*
 * Deferred insertion of one conversation record into the MomentsPage pager; MomentsPage passes the
 * status it receives as the insert index.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

class InsertItemTask implements Runnable {

	final MomentsPage	owner;
	final ConversationRecord	item;
	final int index;
	
	InsertItemTask(MomentsPage rf, ConversationRecord item, int index) {
		owner   = rf;
		this.item = item;
		this.index = index;
	}
	
	@Override
	public void run() {
		owner.pager.addItemAt(item, index);
	}

}
