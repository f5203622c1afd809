/*
 * Confirms deletion from the action page: it removes the entry through TopicManager with no
 * CachedBlob, then leaves the page.
 */
package com.dorratec.topic;

import android.content.DialogInterface;

import com.dorratec.db.generated.CachedBlob;
import com.dorratec.db.generated.FeedEntry;

class DeleteConfirmClickListener implements
		DialogInterface.OnClickListener
{
	/**
	 * Despite its name, this field holds the ConfirmActionListener. That listener's own window
	 * field leads to the TopicActionWindow used below.
	 */
	final ConfirmActionListener window;
	final FeedEntry record;
	DeleteConfirmClickListener(ConfirmActionListener cl, FeedEntry r)
	{
		super();
		this.window = cl;
		this.record = r;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		TopicManager.getInstance().removeTopic(record, (CachedBlob) null);
		window.window.getPageContext().goBack(true);
	}
}
