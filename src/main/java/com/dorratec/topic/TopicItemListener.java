/*
 * Routes taps on items in the three TopicListWindow tabs by entry kind. Kind 1 goes to
 * TopicDetailWindow, kind 2 goes to TopicListWindow2 or TopicActionWindow, and any other kind does
 * nothing on edit or delete. Replies are sent through TopicManager only for non-public entries.
 * The delete confirmation is stored in the window's promptDialog, so navigateBack dismisses it.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.db.generated.FeedEntry;
import com.dorratec.profile.Profile;
import com.dorratec.profile.ProfilePage;
import com.dorratec.profile.ReportPage;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.proto.Endpoint;

class TopicItemListener implements TopicActionListener
{
	final TopicListWindow window;

	TopicItemListener(TopicListWindow twl)
	{
		super();
		this.window = twl;
	}

	@Override
	public void onItemVote(FeedEntry feed)
	{
		// Voting takes the same route as editing.
		onItemEdit(feed);
	}

	@Override
	public void onItemDelete(FeedEntry feed)
	{
		if (feed.getKind() != null && feed.getKind() == 1)
		{
			window.getPageContext().pushPage(new TopicDetailWindow(feed));
		} else if (feed.getKind() != null && feed.getKind() == 2)
		{
			// Only pager index 0, which holds allTopicsAdapter, opens the action page. A kind-2
			// entry tapped on any other tab does nothing here.
			if (window.tabPager.getCurrentItem() == 0)
			{
				window.getPageContext().pushPage(new TopicActionWindow(feed));
			}
		}
	}

	@Override
	public void onOptionSelected(TopicItemView view, FeedEntry feed, Endpoint endpoint)
	{
		if (!feed.isPublic())
		{
			// The reply is sent first, then the same view is redrawn and its options are reset.
			TopicManager.getInstance().sendReplyWithMedia(feed, endpoint);
			view.updateTopic(feed, false);
			view.resetOptions();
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
		if (feed.getKind() != null && feed.getKind() == 2)
		{
			window.getPageContext().pushPage(new TopicListWindow2(feed));
		} else if (feed.getKind() != null && feed.getKind() == 1)
		{
			window.getPageContext().pushPage(new TopicDetailWindow(feed));
		}
	}

	@Override
	public void onItemShared(FeedEntry feed)
	{
		int kind = 6;
		// Example: a kind-2 entry gives report kind 7, while a kind-1 entry keeps 6.
		if (feed.getKind() == 2)
		{
			kind = 7;
		}
		window.getPageContext().pushPage(new ReportPage(Integer.valueOf(feed.getSubject()), feed.getSummary(), kind));
	}

	@Override
	public void onItemReported(FeedEntry feed)
	{
		int title = R.string.ps;
		int message = R.string.pu;
		// Kind-2 entries get their own title and message strings. All other entries, including
		// ones with no kind, use the defaults set above.
		if (feed.getKind() != null && feed.getKind() == 2)
		{
			title= R.string.pt;
			message = R.string.pv;
		}
		
		// Stored in promptDialog, so TopicListWindow.navigateBack dismisses it. Confirming runs
		// DeleteTopicClickListener.
		window.promptDialog = DialogUtil.createResourceConfirmDialog(window.getActivityContext(),
				title, message,
				R.string.bh, R.string.ca, null,
				new DeleteTopicClickListener(this, feed));
		window.promptDialog.show();
	}

	@Override
	public void onItemPinned(FeedEntry feed)
	{
		// Pinning opens the same profile page as selecting.
		ProfilePage.open(feed.getSubject(), null, new Profile(feed.parseContactInfo()), null);
	}
}
