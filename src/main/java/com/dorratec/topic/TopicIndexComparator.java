/*
 * Orders Endpoint options by ascending priority by subtracting the second priority from the first;
 * e.g. priorities 1 and 4 give -3, so priority 1 sorts first.
 */
package com.dorratec.topic;

import com.lorlerex.network.proto.Endpoint;

import java.util.Comparator;

class TopicIndexComparator
    implements Comparator
{

    final TopicItemView owner;

    TopicIndexComparator(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByIndex((Endpoint)obj, (Endpoint)obj1);
    }

    public int compareByIndex(Endpoint topicoption, Endpoint topicoption1)
    {
        return topicoption.getPriority() - topicoption1.getPriority();
    }
}
