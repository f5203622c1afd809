/*
 * Orders feed entries by priority, smallest first, and places entries with no priority ahead of
 * all others. TopicListWindow sorts tab type 2 with it.
 */
package com.dorratec.topic;

import java.util.Comparator;

import com.dorratec.db.generated.FeedEntry;

class ByPValueComparator implements Comparator
{
	final TopicListWindow window;
	ByPValueComparator(TopicListWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByP((FeedEntry) o1, (FeedEntry) o2);
	}
	
	public int compareByP(FeedEntry o1, FeedEntry o2)
	{
		int result = 0;
		if (o1.getPriority() == null && o2.getPriority() == null)
		{
			result = 0;
		} else if (o1.getPriority() == null)
		{
			result = -1;
		} else if (o2.getPriority() == null)
		{
			result = 1;
		} else result = o1.getPriority() - o2.getPriority();
		return result;
	}
}
