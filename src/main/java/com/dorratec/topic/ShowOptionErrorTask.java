/*
 * Posted when an option-topic post fails. It dismisses the loading dialog and shows a one-button
 * error dialog, kept in errorDialog so navigateBack can dismiss it later.
 */
package com.dorratec.topic;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;

class ShowOptionErrorTask implements Runnable
{
	final OptionPostCallback parent;

	ShowOptionErrorTask(OptionPostCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		this.parent.parent.window.loadingDialog.dismiss();
		this.parent.parent.window.errorDialog = DialogUtil.createOneButtonDialog(
			this.parent.parent.window.getActivityContext(),
			R.string.bd,
			R.string.q5,
			null);
		this.parent.parent.window.errorDialog.show();
	}
}
