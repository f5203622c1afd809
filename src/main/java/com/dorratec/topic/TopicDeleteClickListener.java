/*
 * Click handler that, when the row has a listener, reports the row's current topic through
 * onItemDelete.
 */
package com.dorratec.topic;

import android.view.View;

class TopicDeleteClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    TopicDeleteClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        if (owner.topicClickListener != null)
        {
            owner.topicClickListener.onItemDelete(owner.topic);
        }
    }
}
