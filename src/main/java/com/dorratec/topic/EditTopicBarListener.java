/*
 * Title-bar handler for TopicPostWindow. A click leaves the page unless confirmDiscard puts up a
 * dialog, and a hold submits the title and description as a new topic with no options.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.utils.DialogUtil;

class EditTopicBarListener implements TitleBarButtonListener
{
	final TopicPostWindow window;

	EditTopicBarListener(TopicPostWindow window)
	{
		this.window = window;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton button)
	{
		if (!this.window.confirmDiscard())
		{
			this.window.getPageContext().goBack(true);
		}
		return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton button)
	{
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton button)
	{
		// The progress dialog is stored on the window before createTopic runs so that the
		// callback's posted tasks can dismiss it. It is shown only after the call returns.
		window.pendingDialog = DialogUtil.createProgressDialog(
			window.getActivityContext(),
			R.string.bk,
			null);
		TopicManager.getInstance().createTopic(
			window.editView.getTopicTitle(),
			window.editView.getTopicDescription(),
			null,
			new TopicPostCallback(this));
		window.pendingDialog.show();
		return true;
	}
}
