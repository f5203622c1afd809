/*
 * Posted after EditTopicBarListener's post succeeds; it closes the window's pending dialog, then
 * leaves the page.
 */
package com.dorratec.topic;

class DismissPostDialogTask implements Runnable
{
	final TopicPostCallback callback;

	DismissPostDialogTask(TopicPostCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		this.callback.parent.window.pendingDialog.dismiss();
		this.callback.parent.window.getPageContext().goBack(true);
	}
}
