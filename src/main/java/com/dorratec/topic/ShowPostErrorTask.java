/*
 * Posted when EditTopicBarListener's post fails. It dismisses the pending dialog and shows a
 * one-button error dialog, stored in the window's confirmDialog field.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;

class ShowPostErrorTask implements Runnable
{
	final TopicPostCallback callback;

	ShowPostErrorTask(TopicPostCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		this.callback.parent.window.pendingDialog.dismiss();
		this.callback.parent.window.confirmDialog = DialogUtil.createOneButtonDialog(
			this.callback.parent.window.getActivityContext(),
			R.string.bd,
			R.string.q4,
			null);
		this.callback.parent.window.confirmDialog.show();
	}
}
