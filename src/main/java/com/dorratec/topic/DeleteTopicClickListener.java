/*
 * Confirm-button handler for the delete dialog built by TopicItemListener.onItemReported. It
 * removes the entry through TopicManager with no CachedBlob and does not touch the list or the
 * dialog itself.
 */
package com.dorratec.topic;

import android.content.DialogInterface;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.FeedEntry;

class DeleteTopicClickListener implements
		DialogInterface.OnClickListener
{
	final TopicItemListener listener;
	final FeedEntry topic;
	DeleteTopicClickListener(TopicItemListener tl, FeedEntry t)
	{
		super();
		this.listener = tl;
		this.topic = t;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		TopicManager.getInstance().removeTopic(topic, (CachedBlob) null);
	}
}
