/*
 * Reacts to tab switches on the TopicListWindow pager, where index 0 is allTopicsAdapter, index 1
 * hotTopicsAdapter and index 2 myTopicsAdapter. The first visit to a tab, or an empty list,
 * triggers a load, and the loaded flags stop repeats. Showing index 2 arms pendingCacheClear, so a
 * later switch to index 0 or 1 submits a ClearTopicCacheTask. Every switch first calls
 * refreshPage.
 */
package com.dorratec.topic;

import android.support.v4.view.ViewPager;

import com.dorratec.user.UserPreferences;
import com.lorlerex.util.MessageHandler;

class TopicPageChangeListener implements
		ViewPager.OnPageChangeListener
{
	final TopicListWindow window;
	TopicPageChangeListener(TopicListWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public void onPageSelected(int index)
	{
		window.refreshPage();
		switch (index)
		{
		case 0:
			if (!window.firstTabLoaded || window.allTopicsAdapter.isEmpty())
			{
				window.firstTabLoaded = true;
				window.ensureLoaded(window.allTopicsAdapter);
			}
			window.clearCacheIfPending();
			window.allTopicsAdapter.notifyDataSetChanged();
			break;
		case 1:
			if (!window.secondTabLoaded || window.hotTopicsAdapter.isEmpty())
			{
				window.secondTabLoaded = true;
				window.ensureLoaded(window.hotTopicsAdapter);
			}
			window.clearCacheIfPending();
			window.hotTopicsAdapter.notifyDataSetChanged();
			break;
		case 2:
			// Index 2 also reloads while the unread menu count is above zero, but only when the
			// list view's i() is false. That load runs 500 ms later through LastTabRefreshTask.
			if ((!window.lastTabLoaded || UserPreferences.getInstance().getTopicUnreadMenuCount() > 0 ||
				window.myTopicsAdapter.isEmpty()) && !window.myTopicsAdapter.getListView().i())
			{
				window.lastTabLoaded = true;
				MessageHandler.postDelayed2(new LastTabRefreshTask(this), 500);
			}
			window.pendingCacheClear = true;
			window.myTopicsAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}
}
