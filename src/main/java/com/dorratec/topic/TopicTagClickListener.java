package com.dorratec.topic;

import android.view.View;

/**
 * The tag row's click: calls onItemVote with the row's current topic.
 */
class TopicTagClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    TopicTagClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        // Ignored while no listener is set.
        if (owner.topicClickListener != null)
        {
            // topic is read at click time, so it follows the topic the row was last given.
            owner.topicClickListener.onItemVote(owner.topic);
        }
    }
}
