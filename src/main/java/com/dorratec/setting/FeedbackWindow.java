/*
 * Feedback page that owns the form, the title bar, the progress or error dialog and the pending
 * request. The listener and callback classes read and write these fields directly. When the form
 * reports whether there is anything to send, the page re-renders the title bar with the send
 * button enabled or disabled.
 */
package com.dorratec.setting;

import android.app.Dialog;
import android.os.Bundle;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.network.MsgPacket;

/**
 * Delete-account page: checkable reasons for leaving plus free text, sent from the title bar.
 */
public class FeedbackWindow extends BasePage implements SendStateListener {

	FeedbackFormView reportForm;

	/**
	 * Set by FeedbackTitleBarWindow.setTitleBarStyle. Both updateTitleBar and onSendStateChanged
	 * dereference it, so it must be set before either runs.
	 */
	TitleBarView titleBar = null;
	Dialog progressDialog = null;

	/**
	 * Non-null while a send is pending; both paths in FeedbackSendCallback reset it to null.
	 */
	MsgPacket reportRequest = null;

	public FeedbackWindow() {
		pageId.id = 78;
		reportForm = new FeedbackFormView(getActivityContext());
		reportForm.setOnSendStateChangeListener(this);

		FeedbackTitleBarWindow titleBarWindow = new FeedbackTitleBarWindow(
				this, getActivityContext());
		pageData = new PageStack();
		pageData.view = titleBarWindow;
		pageData.scrollable = false;
		pageData.state = 3;
	}

	/**
	 * 发送状态改变处理
	 */
	@Override
	public void onSendStateChanged(boolean isClickable) {
		updateTitleBar(isClickable);
		titleBar.updateViews();
	}

	/**
	 * 更新标题栏的显示
	 */
	void updateTitleBar(boolean isClickable) {
		titleBar.setTitles(R.string.bh, R.string.k5, R.string.k8, isClickable);
		titleBar.setOnTitleBarClickListener(new FeedbackTitleBarListener(this));
	}

	/**
	 * 返回键处理
	 */
	@Override
	public Bundle navigateBack() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		return super.navigateBack();
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}
}
