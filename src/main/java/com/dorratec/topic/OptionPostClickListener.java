/*
 * Title-bar handler installed by TopicPostWindow2.setupTitleButtons. A click leaves the page
 * unless confirmDiscard puts up a dialog, and a hold posts the title and the non-empty options as
 * a new topic.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.utils.DialogUtil;

class OptionPostClickListener implements TitleBarButtonListener
{
	final TopicPostWindow2 window;

	OptionPostClickListener(TopicPostWindow2 window)
	{
		this.window = window;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton button)
	{
		if (!window.confirmDiscard())
		{
			window.getPageContext().goBack(true);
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
		// loadingDialog is assigned before createTopic so that DismissOptionDialogTask or
		// ShowOptionErrorTask find it set. The description argument is null here.
		window.loadingDialog = DialogUtil.createProgressDialog(
			window.getActivityContext(),
			R.string.bk,
			null);
		TopicManager.getInstance().createTopic(
			window.composeView.getTopicTitle(),
			null,
			window.composeView.getTopicOptionList(),
			new OptionPostCallback(this));
		window.loadingDialog.show();
		return true;
	}
}
