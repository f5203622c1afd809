/*
 * Events that TopicView raises for profile taps on the topic or a reply, and for reply submission.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.FeedEntry;

public interface TopicEventListener {
	void onTopicProfileClick(FeedEntry topciEntry);

	void onReplyProfileClick(ActivityEntry reply);

	void onReplySubmit(String text);
}
