/*
 * Orders conversation records newest first by their detail's timestamp.
 * MessageManager.sortByIdDesc uses it on the records of one user.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;

import java.util.Comparator;

class ItemOrderComparator implements Comparator {

	final MessageManager manager;

	ItemOrderComparator(MessageManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(Object object1, Object object2) {
		// Both arguments must be ConversationRecord; any other type throws ClassCastException.
		return compareOrder(((ConversationRecord) object1), ((ConversationRecord) object2));
	}

	// 比较大小
	public int compareOrder(ConversationRecord o1, ConversationRecord o2) {
		// 按从最新到最旧排列
		return Long.compare(o2.getDetail().getTimestamp(), o1.getDetail().getTimestamp());
	}
}
