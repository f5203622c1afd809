package com.dorratec.topic;

import com.lorlerex.util.MessageHandler;

/**
 * Bridges the create-topic result back to the UI thread through MessageHandler.post2.
 */
class TopicPostCallback implements CreateTopicListener
{
	final EditTopicBarListener parent;

	TopicPostCallback(EditTopicBarListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onSuccess()
	{
		// Set before posting so the flag is already true when the page goes back.
		this.parent.window.postSucceeded = true;
		MessageHandler.post2(new DismissPostDialogTask(this));
	}

	@Override
	public void onFailure()
	{
		MessageHandler.post2(new ShowPostErrorTask(this));
	}
}
