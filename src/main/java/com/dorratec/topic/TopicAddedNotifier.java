/*
 * Tells every registered TopicDataListener that one topic was added, holding the listener list's
 * lock for the whole loop.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;

class TopicAddedNotifier implements Runnable {
	final TopicManager manager;
	final FeedEntry topic;
	
	TopicAddedNotifier(TopicManager m, FeedEntry topic) {
		manager = m;
		this.topic = topic;
	}
	
	@Override
	public void run() {
		synchronized (manager.listeners) {
			for (TopicDataListener listener : manager.listeners) {
				listener.addTopic(topic);
			}
		}
	}
}
