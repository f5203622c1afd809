/*
 * Delivers a loaded topic list to every registered TopicDataListener under the list's lock. When
 * isAppend is true it calls replaceTopics, otherwise appendTopics, and offset and isCache are
 * passed through unchanged.
 */
package com.dorratec.topic;

import java.util.List;

class TopicsLoadedNotifier implements Runnable {
	final TopicManager manager;
	final boolean isAppend;
	final List topics;
	final int offset;
	final boolean isCache;
	
	TopicsLoadedNotifier(TopicManager m, boolean isAppend, List topics, int offset, boolean isCache) {
		manager = m;
		this.isAppend = isAppend;
		this.topics = topics;
		this.offset = offset;
		this.isCache = isCache;
	}
	
	@Override
	public void run() {
		synchronized (manager.listeners) {
			for (TopicDataListener listener : manager.listeners) {
				if (isAppend)
					listener.replaceTopics(topics, offset, isCache);
				else
					listener.appendTopics(topics, offset, isCache);
			}
		}
	}
}
