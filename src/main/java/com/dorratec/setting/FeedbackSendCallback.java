/*
 * Network callback for the feedback request sent from the feedback page's title bar. On a reply it
 * records the user id with DebugHelper, posts a logout, clears the pending request and closes the
 * progress dialog. On final failure it replaces the progress dialog with a one-button error dialog
 * and clears the request.
 */
package com.dorratec.setting;

import com.dorratec.R;
import com.dorratec.main.AppBootManager;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.RetryListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class FeedbackSendCallback extends RetryListener {
	final FeedbackTitleBarListener owner;

	FeedbackSendCallback(FeedbackTitleBarListener owner) {
		this.owner = owner;
	}

	@Override
	public void onReply(Request<?> request, Request<?> response) {
		DebugHelper.identity(String.valueOf(LoginManager
				.getInstance().getUin()));
		// The account is deleted once the server replies, so the app logs out.
		AppBootManager.getInstance().postLogout(false);
		// Clearing the request means the next hold has no old request to hand to
		// onRequestComplete.
		owner.owner.reportRequest = null;
		if (owner.owner.progressDialog != null) {
			owner.owner.progressDialog.dismiss();
		}
	}

	@Override
	public void onRetryFailed(Request<?> request, ErrorCode errCode) {

		if (owner.owner.progressDialog != null) {
			owner.owner.progressDialog.dismiss();
		}
		// 错误提示框
		owner.owner.progressDialog = DialogUtil.createOneButtonDialog(
				owner.owner.getActivityContext(),
				R.string.bd,
				R.string.e9,
				null);
		owner.owner.progressDialog.show();
		owner.owner.reportRequest = null;
	}
}
