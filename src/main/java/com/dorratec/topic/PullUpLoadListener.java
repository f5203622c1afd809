/*
 * Given only to the tab-type-1 adapter. Its a callback queues the request returned by
 * TopicManager.loadTopics(false) with PageNavigator under the window's page id, unlike types 2 and
 * 3, which use TopicListWindow's own cursor-based callbacks.
 */
package com.dorratec.topic;

import android.widget.ListView;

import com.dorratec.main.PageNavigator;
import com.libs.pulltorefresh.PullToRefreshBase;

class PullUpLoadListener implements com.libs.pulltorefresh.o<ListView>
{
	final TopicListWindow window;
	PullUpLoadListener(TopicListWindow tlw)
	{
		super();
		this.window = tlw;
	}

	@Override
	public void a(PullToRefreshBase<ListView> base)
	{
		PageNavigator.getInstance().addRequest(window.pageId, TopicManager.getInstance().loadTopics(false));
	}
}
