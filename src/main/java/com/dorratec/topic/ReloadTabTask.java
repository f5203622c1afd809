/*
 * Refreshes the unread badge. onCountChanged posts it when count type 2 changes.
 */
package com.dorratec.topic;

class ReloadTabTask implements Runnable
{
	final TopicListWindow window;
	ReloadTabTask(TopicListWindow tlw)
	{
		super();
		this.window = tlw;
	}

	@Override
	public void run()
	{
		window.refreshUnreadBadge();
	}
}
