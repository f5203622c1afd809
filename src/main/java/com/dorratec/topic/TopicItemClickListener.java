/*
 * Item action listener for the detail page in which only selection does anything: it opens the
 * profile of the topic's subject with its parsed contact info. Every other action is left empty,
 * including onItemEdit, which ItemActionClickListener calls.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.lorlerex.network.proto.Endpoint;

class TopicItemClickListener implements TopicActionListener {

	final TopicDetailWindow window;

	TopicItemClickListener(TopicDetailWindow window) {
		this.window = window;
	}

	@Override
	public void onItemEdit(FeedEntry topic) {
	}

	@Override
	public void onItemDelete(FeedEntry topic) {
	}

	@Override
	public void onItemPinned(FeedEntry topic) {
	}

	@Override
	public void onItemShared(FeedEntry topic) {
	}

	@Override
	public void onItemReported(FeedEntry topic) {
	}

	@Override
	public void onItemSelected(FeedEntry topic) {
		ProfilePage.open((topic.getSubject()), null,
				new Profile(topic.parseContactInfo()), null);
	}

	@Override
	public void onItemVote(FeedEntry topic) {
	}

	@Override
	public void onOptionSelected(TopicItemView view, FeedEntry topic,
			Endpoint endpoint) {
	}
}
