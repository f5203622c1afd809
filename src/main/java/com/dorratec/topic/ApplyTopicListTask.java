/*
 * Runnable posted by TopicListLoadCallback that hands a loaded reply list to the list window's
 * adapter.
 */
package com.dorratec.topic;

import java.util.List;

class ApplyTopicListTask implements Runnable
{
	final TopicListLoadCallback callback;
	final boolean success;
	final List topics;

	ApplyTopicListTask(TopicListLoadCallback callback, boolean success,
		List topics)
	{
		this.callback = callback;
		this.success = success;
		this.topics = topics;
	}

	@Override
	public void run()
	{
		// 第一页被下拉回来，显示第一页数据
		if (success)
		{
			callback.window.adapter.setReplies(topics);
		}
	}
}
