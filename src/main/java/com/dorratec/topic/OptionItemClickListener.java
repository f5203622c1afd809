/*
 * Click handler for an option row: casts the clicked view to OptionItemView and reports the row,
 * its topic and that option to the row's listener, if one is set.
 */
package com.dorratec.topic;

import android.view.View;

class OptionItemClickListener
    implements android.view.View.OnClickListener
{

    final TopicItemView owner;

    OptionItemClickListener(TopicItemView topicitemview)
    {
        owner = topicitemview;
    }

    public void onClick(View view)
    {
        if (owner.topicClickListener != null)
        {
            owner.topicClickListener.onOptionSelected(owner, owner.topic, ((OptionItemView)view).getTopicOption());
        }
    }
}
