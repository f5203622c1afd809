package com.dorratec.register;

import android.app.Dialog;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;

/**
 * Runnable that shows a one-button dialog with fixed string resources after the reset request
 * fails, and validates the email input again once that dialog is dismissed.
 */
class ResetFailRunnable implements Runnable
{
	final ResetRequestCallback	owner;

	ResetFailRunnable(ResetRequestCallback resetrequestcallback)
	{
		super();
		this.owner = resetrequestcallback;
	}

	@Override
	public void run()
	{
		Dialog dialog = DialogUtil.createOneButtonDialog(owner.owner.getActivityContext(), R.string.dl,
				R.string.d2, null);
		dialog.setOnDismissListener(new ResetFailDismissListener(this));
		dialog.show();
	}
}
