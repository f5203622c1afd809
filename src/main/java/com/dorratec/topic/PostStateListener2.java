/*
 * Takes TopicComposeView's can-post state, rebuilds TopicPostWindow2's title buttons to match,
 * then refreshes the bar.
 */
package com.dorratec.topic;

class PostStateListener2 implements CheckedListener
{
	final TopicPostWindow2 window;

	PostStateListener2(TopicPostWindow2 window)
	{
		this.window = window;
	}

	@Override
	public void onChecked(boolean checked)
	{
		this.window.setupTitleButtons(checked);
		this.window.titleBar.updateViews();
	}
}
