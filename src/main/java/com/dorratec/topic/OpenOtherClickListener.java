/*
 * Second button of the dialog built in showPromptDialog: it pushes a TopicPostWindow2, then
 * dismisses that dialog.
 */
package com.dorratec.topic;

import android.view.View;

class OpenOtherClickListener implements View.OnClickListener
{
	final TopicListWindow window;
	OpenOtherClickListener(TopicListWindow wnd)
	{
		super();
		this.window = wnd;
	}

	@Override
	public void onClick(View v)
	{
		window.getPageContext().pushPage(new TopicPostWindow2());
		window.promptDialog.dismiss();
	}
}
