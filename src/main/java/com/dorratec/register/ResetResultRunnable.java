package com.dorratec.register;

import android.app.Dialog;

import com.dorratec.R;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.app.ResourceUtils;

/**
 * Runnable that shows the server's reset message in a confirm dialog with a fixed title and button
 * string, then hands the success flag to the dismiss listener, which decides whether to leave the
 * page.
 */
class ResetResultRunnable implements Runnable
{
	final ResetRequestCallback	owner;
	final String				message;
	final boolean				success;

	ResetResultRunnable(ResetRequestCallback resetrequestcallback, String s, boolean flag)
	{
		super();
		this.owner = resetrequestcallback;
		this.message = s;
		this.success = flag;
	}

	@Override
	public void run()
	{
		Dialog dialog = DialogUtil.createStringConfirmDialog(this.owner.owner.getActivityContext(),
				ResourceUtils.getString(R.string.bd), this.message, -1, R.string.bc, null, null);
		dialog.setOnDismissListener(new ResetResultDismissListener(this));
		dialog.show();
	}
}
