/*
 * Receives the action dialog's choices for TopicShowDialogClickListener and passes them to the
 * row's TopicActionListener: the primary action reports the topic as shared, the secondary as
 * reported. Nothing happens when no listener is set.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.dorratec.utils.RecordActionCallback;

class TopicDialogCallback
    implements RecordActionCallback
{

    final TopicShowDialogClickListener owner;

    TopicDialogCallback(TopicShowDialogClickListener topicshowdialogclicklistener)
    {
        owner = topicshowdialogclicklistener;
    }

    public void onPrimaryAction(FeedEntry topic)
    {
        if (owner.owner.topicClickListener != null)
        {
            owner.owner.topicClickListener.onItemShared(topic);
        }
    }

    public void onSecondaryAction(FeedEntry topic)
    {
        if (owner.owner.topicClickListener != null)
        {
            owner.owner.topicClickListener.onItemReported(topic);
        }
    }
}
