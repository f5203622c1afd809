/*
 * Orders SyncRequest items newest timestamp first. MessageManager.sortMessageParts uses it to sort
 * a record's attachments.
 */
package com.dorratec.chat2;

import com.lorlerex.network.proto.SyncRequest;

import java.util.Comparator;

public class ReverseTimeComparator implements Comparator {

	/**
	 * Both arguments must be SyncRequest, or the cast throws.
	 */
	@Override
	public int compare(Object object1, Object object2) {
		// 逆序
		return compareReverse(((SyncRequest) object1), ((SyncRequest) object2));
	}

	public int compareReverse(SyncRequest o1, SyncRequest o2) {
		// Newest first; equal timestamps return 0.
		return Long.compare(o2.getTimestamp(), o1.getTimestamp());
	}

}
