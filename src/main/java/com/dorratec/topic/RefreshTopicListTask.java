/*
 * Posted by TopicListLoadCallback when loading fails; it calls the list window adapter's j method.
 */
package com.dorratec.topic;

class RefreshTopicListTask implements Runnable
{
	final TopicListLoadCallback callback;

	RefreshTopicListTask(TopicListLoadCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		callback.window.adapter.j();
	}
}
