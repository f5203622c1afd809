/*
 * Callback for the pull-to-refresh search started in TopicListWindow2.a. On success it updates the
 * topic entity from the response on the calling thread, then posts ApplyTopicListTask. On failure
 * it ignores both arguments and posts RefreshTopicListTask.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.util.MessageHandler;

import java.util.List;

// 作为下拉刷新时的回调，下拉过来的数据
class TopicListLoadCallback implements SearchCallback
{
	final TopicListWindow2 window;

	TopicListLoadCallback(TopicListWindow2 window)
	{
		this.window = window;
	}

	// 获取数据成功
	@Override
	public void onSuccess(List<ActivityEntry> replies, Request2 rsp,
		final boolean isFirstPage)
	{
		window.topicEntity.updateFrom(rsp);
		MessageHandler.post2(new ApplyTopicListTask(this, isFirstPage, replies));
	}

	// 获取数据失败
	@Override
	public void onFailure(String errMsg, boolean networkError)
	{
		MessageHandler.post2(new RefreshTopicListTask(this));
	}

}
