/*
 * Posted 500 ms after onOpened when the page starts at pager index 2. It calls k() on that tab's
 * list view, then TopicManager.loadTopics(false).
 */
package com.dorratec.topic;

class RefreshTabOnStartTask implements Runnable
{
	final TopicListWindow window;
	RefreshTabOnStartTask(TopicListWindow tlw)
	{
		super();
		this.window = tlw;
	}

	@Override
	public void run()
	{
		window.myTopicsAdapter.getListView().k();
		TopicManager.getInstance().loadTopics(false);
	}
}
