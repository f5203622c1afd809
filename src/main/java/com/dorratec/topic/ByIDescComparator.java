/*
 * Orders feed entries by quota, largest first, and places entries with no quota after all others.
 * TopicListWindow sorts tab type 1 with it.
 */
package com.dorratec.topic;

import java.util.Comparator;

import com.dorratec.db.generated.FeedEntry;

class ByIDescComparator implements Comparator
{
	final TopicListWindow window;
	ByIDescComparator(TopicListWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByIDesc((FeedEntry) o1, (FeedEntry) o2);
	}
	
	public int compareByIDesc(FeedEntry o1, FeedEntry o2)
	{
		int result = 0;
		if (o1.getQuota() == null && o2.getQuota() == null)
		{
			result = 0;
		} else if (o1.getQuota() == null)
		{
			result = 1;
		} else if (o2.getQuota() == null)
		{
			result = -1;
		} else result = o2.getQuota() - o1.getQuota();
		return result;
	}
}
