/*
 * Result handler for the post started by OptionPostClickListener. Success sets posted, which
 * navigateBack returns, and each outcome continues in a task posted through MessageHandler.post2.
 */
package com.dorratec.topic;

import com.lorlerex.util.MessageHandler;

class OptionPostCallback implements CreateTopicListener
{
	final OptionPostClickListener parent;

	OptionPostCallback(OptionPostClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onSuccess()
	{
		this.parent.window.posted = true;
		MessageHandler.post2(new DismissOptionDialogTask(this));
	}

	@Override
	public void onFailure()
	{
		MessageHandler.post2(new ShowOptionErrorTask(this));
	}
}
