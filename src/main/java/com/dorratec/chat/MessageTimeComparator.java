/*
 * Orders chat messages by group id, largest first, placing messages without a group id after all
 * others; two missing ids count as equal. ChatManager.listMessages sorts with it, and the raw
 * Comparator casts both arguments, so only ChatMessageEntity lists may be sorted.
 */
package com.dorratec.chat;

import com.dorratec.db.generated.ChatMessageEntity;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
	final ChatManager owner;

	MessageTimeComparator(ChatManager owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByTime((ChatMessageEntity) o1,
				(ChatMessageEntity) o2);
	}

	public int compareByTime(ChatMessageEntity message1,
			ChatMessageEntity message2) {
		if (message1.getGroupId() == null && message2.getGroupId() == null) {
			return 0;
		} else if (message1.getGroupId() != null) {
			if (message2.getGroupId() != null) {
				long diff = message2.getGroupId() - message1.getGroupId();
				// Equal ids return 0, so compare(a, b) and compare(b, a) agree; the comparator
				// is consistent.
				if (diff < 0)
					return -1;
				// For example, ids 5 and 9 give a diff of 4 and return 1, placing 9 before 5.
				return diff > 0 ? 1 : 0;
			} else
				return -1;
		}
		return 1;
	}
}
