/*
 * Posted after a successful option-topic post; it closes TopicPostWindow2's loading dialog, then
 * leaves the page.
 */
package com.dorratec.topic;

class DismissOptionDialogTask implements Runnable
{
	final OptionPostCallback parent;

	DismissOptionDialogTask(OptionPostCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		this.parent.parent.window.loadingDialog.dismiss();
		this.parent.parent.window.getPageContext().goBack(true);
	}
}
