/*
 * Posted 200 ms after the first onOpened. It runs ensureLoaded on the adapter at pager index 0.
 */
package com.dorratec.topic;

class ShowFirstTabTask implements Runnable
{
	final TopicListWindow window;
	ShowFirstTabTask(TopicListWindow tlw)
	{
		super();
		this.window = tlw;
	}

	@Override
	public void run()
	{
		window.ensureLoaded(window.allTopicsAdapter);
	}
}
