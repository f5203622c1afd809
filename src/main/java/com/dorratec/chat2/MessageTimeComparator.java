package com.dorratec.chat2;

import com.lorlerex.network.proto.Profile2;

import java.util.Comparator;

final class MessageTimeComparator implements Comparator {

	@Override
	public int compare(Object object1, Object object2) {
		return compareTimes(((Profile2) object1), ((Profile2) object2));
	}

	public int compareTimes(Profile2 o1, Profile2 o2) {
		// Equal timestamps give 0, so the order is ascending and ties compare as equal.
		return Long.compare(o1.getTimestamp(), o2.getTimestamp());
	}
}
