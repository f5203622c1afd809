package com.dorratec.topic;

import android.view.View;

/**
 * Despite its name, it calls onItemVote with the row's current topic.
 */
class TopicCommentClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    TopicCommentClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        // Ignored while no listener is set.
        if (owner.topicClickListener != null)
        {
            owner.topicClickListener.onItemVote(owner.topic);
        }
    }
}
