package com.dorratec.register;

import android.content.DialogInterface;

/**
 * Dismiss handler for the reset result dialog: it always validates the email input again and, only
 * when the reset succeeded, goes back from the reset password page.
 */
class ResetResultDismissListener implements DialogInterface.OnDismissListener
{
	final ResetResultRunnable	owner;

	ResetResultDismissListener(ResetResultRunnable resetresultrunnable)
	{
		super();
		this.owner = resetresultrunnable;
	}

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		this.owner.owner.owner.emailInput.validateEmail();
		if (this.owner.success)
		{
			this.owner.owner.owner.getPageContext().goBack(true);
		}
	}
}
