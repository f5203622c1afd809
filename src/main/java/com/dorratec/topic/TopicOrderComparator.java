/*
 * Orders Endpoint options by ascending priority, the same way as TopicIndexComparator; e.g.
 * priorities 2 and 7 give -5, so priority 2 sorts first.
 */
package com.dorratec.topic;

import com.lorlerex.network.proto.Endpoint;

import java.util.Comparator;

class TopicOrderComparator
    implements Comparator
{

    final TopicItemView owner;

    TopicOrderComparator(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByRank((Endpoint)obj, (Endpoint)obj1);
    }

    public int compareByRank(Endpoint topicoption, Endpoint topicoption1)
    {
        return topicoption.getPriority() - topicoption1.getPriority();
    }
}
