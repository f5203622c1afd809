/*
 * Span click handler that reports the FeedEntry captured at construction through onItemSelected,
 * so a click opens that entry even if the row later shows another topic.
 */
package com.dorratec.topic;

import android.view.View;

import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.util.SpanClickListener;

class TopicOpenClickListener
    implements SpanClickListener
{

    final TopicItemView owner;
    final FeedEntry topic;

    TopicOpenClickListener(TopicItemView topicitemview, FeedEntry topic1)
    {
        owner = topicitemview;
        topic = topic1;
    }

    public void onSpanClick(View view)
    {
        if (owner.topicClickListener != null)
        {
            owner.topicClickListener.onItemSelected(topic);
        }
    }
}
