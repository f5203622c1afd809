/*
 * Rebuilds the title buttons whenever the editor's state changes, enabling the third button only
 * when checked, then redraws the bar.
 */
package com.dorratec.topic;

class PostStateListener implements CheckedListener
{
	final TopicPostWindow window;
	PostStateListener(TopicPostWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public void onChecked(boolean checked)
	{
		window.setTitleButtons(checked);
		window.titleBar.updateViews();
	}
}
