/*
 * Posted with a 500 ms delay by TopicPageChangeListener when pager index 2 is shown. It calls k()
 * on that tab's list view, then TopicManager.loadTopics(false).
 */
package com.dorratec.topic;

class LastTabRefreshTask implements Runnable
{
	final TopicPageChangeListener task;
	LastTabRefreshTask(TopicPageChangeListener tpcl)
	{
		super();
		this.task = tpcl;
	}

	@Override
	public void run()
	{
		task.window.myTopicsAdapter.getListView().k();
		TopicManager.getInstance().loadTopics(false);
	}
}
