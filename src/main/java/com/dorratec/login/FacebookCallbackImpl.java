/*
 * Receives the outcome of a Facebook login that LogoutEvent starts. Success reports event 10100
 * and passes the helper's identity and user info to AppBootManager.loginByFacebook. Failure sets
 * loginPending so the login buttons act again, clears the button's loading state through the page
 * handler, shows an error dialog and reports the status. Both paths return at once when the boot
 * state is NOT_RUNNING.
 */
package com.dorratec.login;

import android.app.Dialog;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.dorratec.user.FetchStatus;
import com.dorratec.user.ResultCallback;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.report.ReportLogger;

class FacebookCallbackImpl implements ResultCallback
{
	final LogoutEvent window;

	FacebookCallbackImpl(LogoutEvent event)
	{
		window = event;
	}

	@Override
	public void onDone()
	{
		if (AppBootManager.getInstance().getState() == AppState.NOT_RUNNING)
			return;

		ReportLogger.report(10100);
		AppBootManager.getInstance().loginByFacebook(
				window.facebookHelper.buildUserIdentity(),
				window.facebookHelper.buildUserInfo());
	}

	@Override
	public void onResult(FetchStatus status)
	{
		if (AppBootManager.getInstance().getState() == AppState.NOT_RUNNING)
			return;

		window.loginPending = true;
		window.postLoading(false);
		// Test mode shows the raw status text in the dialog, while normal mode shows a fixed
		// message.
		if (DebugHelper.testMode) {
			Dialog dialog = DialogUtil.createStringConfirmDialog(
					window.getActivityContext(), 
					window.getResources2().getString(R.string.d1), 
					status.toString(), 
					-1, 
					R.string.bc,
					null, 
					null);
			dialog.show();
		} else {
			Dialog dialog = DialogUtil.createOneButtonDialog(
					window.getActivityContext(), 
					R.string.d1,
					R.string.d3, 
					null);
			dialog.show();
		}
		ReportLogger.report(10101, 
				status.toString());
	}
}
