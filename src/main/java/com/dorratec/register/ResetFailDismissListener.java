package com.dorratec.register;

import android.content.DialogInterface;

/**
 * Dismiss handler for the reset-failure dialog that validates the email input on the reset
 * password page again, reached through its runnable and callback owners.
 */
class ResetFailDismissListener implements DialogInterface.OnDismissListener
{
	final ResetFailRunnable	owner;

	ResetFailDismissListener(ResetFailRunnable resetfailrunnable)
	{
		super();
		this.owner = resetfailrunnable;
	}

	@Override
	public void onDismiss(DialogInterface dialoginterface)
	{
		this.owner.owner.owner.emailInput.validateEmail();
	}
}
