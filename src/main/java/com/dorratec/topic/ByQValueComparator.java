/*
 * Orders feed entries by ratio, smallest first, and places null ratios ahead of every set one.
 * TopicListWindow sorts tab type 3 with it.
 */
package com.dorratec.topic;

import java.util.Comparator;

import com.dorratec.db.generated.FeedEntry;

class ByQValueComparator implements Comparator
{
	final TopicListWindow window;
	ByQValueComparator(TopicListWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByQ((FeedEntry) o1, (FeedEntry) o2);
	}
	
	public int compareByQ(FeedEntry o1, FeedEntry o2)
	{
		int result = 0;
		if (o1.getRatio() == null && o2.getRatio() == null)
		{
			result = 0;
		} else if (o1.getRatio() == null)
		{
			result = -1;
		} else if (o2.getRatio() == null)
		{
			result = 1;
		} else result = o1.getRatio() - o2.getRatio();
		return result;
	}
}
