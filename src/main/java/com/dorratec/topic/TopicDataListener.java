/*
 * Callbacks that push loaded, removed, changed or new feed entries to a view. TopicListWindow
 * implements them for each tab type.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;

import java.util.List;

public interface TopicDataListener
{
	void replaceTopics(List<FeedEntry> list, int tab, boolean more);
	void appendTopics(List<FeedEntry> list, int tab, boolean more);
	void removeTopic(FeedEntry topic);
	void updateTopic(FeedEntry topic);
	void addTopic(FeedEntry topic);
}
