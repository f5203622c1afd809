/*
 * Orders reply entries by descending priority for TopicManager.sortReplies.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;

import java.util.Comparator;

class ReplyScoreComparator implements Comparator {
	final TopicManager manager;
	
	ReplyScoreComparator(TopicManager manager) {
		this.manager = manager;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareScore((ActivityEntry) lhs, (ActivityEntry) rhs);
	}
	
	public int compareScore(ActivityEntry lhs, ActivityEntry rhs) {
        // With lhs 5 and rhs 9 this returns 4, so the entry with priority 9 sorts first.
        return rhs.getPriority() - lhs.getPriority();
    }
}
