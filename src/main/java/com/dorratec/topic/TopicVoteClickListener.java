package com.dorratec.topic;

import android.view.View;

/**
 * Despite its name, it calls onItemPinned with the row's current topic.
 */
class TopicVoteClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    TopicVoteClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        // Ignored while no listener is set.
        if (owner.topicClickListener != null)
        {
            owner.topicClickListener.onItemPinned(owner.topic);
        }
    }
}
