package com.dorratec.topic;

import android.view.View;

/**
 * The avatar's click: calls onItemPinned with the row's current topic.
 */
class TopicAvatarClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    TopicAvatarClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        // Ignored while no listener is set.
        if (owner.topicClickListener != null)
        {
            // owner.topic is read at click time, so a reused row reports the topic it shows now.
            owner.topicClickListener.onItemPinned(owner.topic);
        }
    }
}
