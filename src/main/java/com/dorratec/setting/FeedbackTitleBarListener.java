/*
 * Title-bar handler for the feedback page. A click goes back, a long click is not consumed, and a
 * hold submits the form's report list with a progress dialog.
 */
package com.dorratec.setting;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.net.packet.RequestSender;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.NetworkManager;

class FeedbackTitleBarListener implements TitleBarButtonListener {
	final FeedbackWindow owner;

	FeedbackTitleBarListener(FeedbackWindow owner) {
		this.owner = owner;
	}

	/**
	 * 标题栏按钮被点一下
	 */
	@Override
	public boolean onTitleBtnClick(TitleBarButton titleBar) {
		owner.getPageContext().goBack(true);
		return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton titleBar) {
		return false;
	}

	/**
	 * 标题栏按钮被按住
	 */
	@Override
	public boolean onTitleBtnHold(TitleBarButton titleBar) {
		// Passes an earlier request that is still referenced to NetworkManager.onRequestComplete
		// before the field is overwritten.
		if (owner.reportRequest != null) {
			NetworkManager.getInstance().onRequestComplete(
					owner.reportRequest);
		}
		// The callback reaches the window through this listener's owner field.
		owner.reportRequest = RequestSender.sendStringList(owner.reportForm.getReportData(),
				new FeedbackSendCallback(this));
		// If sendStringList returns null, nothing is sent and no progress dialog appears, but the
		// hold is still consumed.
		if (owner.reportRequest != null) {
			NetworkManager.getInstance().sendRequest(
					owner.reportRequest);
			owner.progressDialog = DialogUtil
					.createProgressDialog(owner.getActivityContext(), -1, null);
			owner.progressDialog.show();
		}
		return true;
	}
}
