/*
 * Runs TopicDaoHelper.resetAllUnread as a task. TopicListWindow.clearCacheIfPending submits it to
 * FileTaskManager once for each time the pending flag is set.
 */
package com.dorratec.topic;

import com.dorratec.db.helper.TopicDaoHelper;

class ClearTopicCacheTask implements Runnable
{
	final TopicListWindow window;
	ClearTopicCacheTask(TopicListWindow ctw)
	{
		super();
		this.window = ctw;
	}

	@Override
	public void run()
	{
		TopicDaoHelper.getInstance().resetAllUnread();
	}
}
