/*
 * Item callbacks for the single entry shown on TopicActionWindow. Only option selection, selection
 * and edit do anything, and the other five callbacks are empty. After a reply is sent, the
 * window's topicList is redrawn rather than the view passed in.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.lorlerex.network.proto.Endpoint;

class TopicItemOwnerListener implements TopicActionListener
{
	final TopicActionWindow window;
	TopicItemOwnerListener(TopicActionWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public void onItemVote(FeedEntry feed)
	{
	}

	@Override
	public void onItemDelete(FeedEntry feed)
	{
	}

	@Override
	public void onOptionSelected(TopicItemView view, FeedEntry feed, Endpoint endpoint)
	{
		if (!feed.isPublic())
		{
			TopicManager.getInstance().sendReplyWithMedia(feed, endpoint);
			window.topicList.updateTopic(feed, false);
			window.topicList.resetOptions();
		}
	}

	@Override
	public void onItemSelected(FeedEntry feed)
	{
		ProfilePage.open(feed.getSubject(), null, new Profile(feed.parseContactInfo()), null);
	}

	@Override
	public void onItemEdit(FeedEntry feed)
	{
		// Integer.valueOf(2).equals keeps a null kind from failing. The entry opens
		// TopicListWindow2 only when its like count is nonzero and its kind is 2.
		if (feed.likeCountOrZero() != 0 && Integer.valueOf(2).equals(feed.getKind()))
		{
			window.getPageContext().pushPage(new TopicListWindow2(feed));
		}
	}

	@Override
	public void onItemShared(FeedEntry feed)
	{
	}

	@Override
	public void onItemReported(FeedEntry id)
	{
	}

	@Override
	public void onItemPinned(FeedEntry feed)
	{
	}
}
