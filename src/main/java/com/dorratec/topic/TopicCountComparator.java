/*
 * Orders Endpoint options by count, highest first, by subtracting the first count from the second;
 * e.g. counts 5 and 2 give -3, so 5 sorts first.
 */
package com.dorratec.topic;

import com.lorlerex.network.proto.Endpoint;

import java.util.Comparator;

class TopicCountComparator
    implements Comparator
{

    final TopicItemView owner;

    TopicCountComparator(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByCountDesc((Endpoint)obj, (Endpoint)obj1);
    }

    public int compareByCountDesc(Endpoint topicoption, Endpoint topicoption1)
    {
        return topicoption1.getCount() - topicoption.getCount();
    }
}
