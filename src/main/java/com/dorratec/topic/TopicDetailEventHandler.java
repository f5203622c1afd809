/*
 * Reacts to TopicView events on the detail page: a tap on the topic's avatar or a reply's avatar
 * opens that profile, and a submitted reply is sent through TopicManager.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;

class TopicDetailEventHandler implements TopicEventListener {

	final TopicDetailWindow window;

	TopicDetailEventHandler(TopicDetailWindow window) {
		this.window = window;
	}

	@Override
	public void onReplySubmit(String reply) {
		ActivityEntry entry = TopicManager.getInstance().sendReply(
				window.topic, reply);
		// With a null result nothing is shown; otherwise the reply goes to the top of the list and
		// the list scrolls smoothly to it.
		if (entry != null) {
			window.topicView.addReply(entry);
			window.topicView.scrollTo(true, 0);
		}
	}

	@Override
	public void onTopicProfileClick(FeedEntry topic) {
		ProfilePage.open((topic.getSubject()), null,
				new Profile(topic.parseContactInfo()), null);
	}

	@Override
	public void onReplyProfileClick(ActivityEntry reply) {
		ProfilePage.open((reply.getTitle()), null, new Profile(
				reply.getExtra()), null);
	}

}
