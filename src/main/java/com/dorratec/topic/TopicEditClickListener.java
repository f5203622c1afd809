/*
 * Span click handler that reports the FeedEntry captured at construction through onItemEdit, so a
 * click refers to that entry even if the row later shows another topic.
 */
package com.dorratec.topic;

import android.view.View;

import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.util.SpanClickListener;

class TopicEditClickListener
    implements SpanClickListener
{

    final TopicItemView owner;
    final FeedEntry topic;

    TopicEditClickListener(TopicItemView topicitemview, FeedEntry topic1)
    {
        owner = topicitemview;
        topic = topic1;
    }

    public void onSpanClick(View view)
    {
        if (owner.topicClickListener != null)
        {
            owner.topicClickListener.onItemEdit(topic);
        }
    }
}
