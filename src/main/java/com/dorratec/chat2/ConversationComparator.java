package com.dorratec.chat2;

import com.lorlerex.network.proto.Profile2;

import java.util.Comparator;

public class ConversationComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		return compareConversation(((Profile2) object1), ((Profile2) object2));
	}

	public int compareConversation(Profile2 o1, Profile2 o2) {
		// Higher rank first; equal ranks put the newer timestamp first; returns 0 only when rank and timestamp both match.
		return ((o1.getRank() - o2.getRank()) <= 0) ? ((o2.getRank() - o1.getRank()) > 0 ? 1
				: Long.compare(o2.getTimestamp(), o1.getTimestamp())) : -1;
	}

}
