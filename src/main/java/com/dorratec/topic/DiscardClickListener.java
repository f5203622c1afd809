/*
 * Button handler for the discard dialog built in TopicPostWindow2.confirmDiscard; it leaves the
 * page through goBack(true), whichever button index arrives.
 */
package com.dorratec.topic;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener
{
	final TopicPostWindow2 window;

	DiscardClickListener(TopicPostWindow2 window)
	{
		this.window = window;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.window.getPageContext().goBack(true);
	}
}
