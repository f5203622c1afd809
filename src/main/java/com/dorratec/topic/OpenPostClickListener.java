/*
 * First button of the dialog built in showPromptDialog: it pushes a TopicPostWindow, then
 * dismisses the dialog. TopicListWindow.onEnter later reads that page's result under page id 38.
 */
package com.dorratec.topic;

import android.view.View;

class OpenPostClickListener implements View.OnClickListener
{
	final TopicListWindow window;
	OpenPostClickListener(TopicListWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public void onClick(View v)
	{
		window.getPageContext().pushPage(new TopicPostWindow());
		window.promptDialog.dismiss();
	}
}
