/*
 * Dialog button handler that leaves a TopicPostWindow through goBack(true) on its page context,
 * whichever button index is passed.
 */
package com.dorratec.topic;

import android.content.DialogInterface;

class PostCancelClickListener implements DialogInterface.OnClickListener
{
	final TopicPostWindow window;

	PostCancelClickListener(TopicPostWindow window)
	{
		this.window = window;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.window.getPageContext().goBack(true);
	}
}
