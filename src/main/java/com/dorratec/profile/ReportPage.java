/*
 * Page hosting the report form. It owns the ReportEditView, shows it through ReportWindowContent,
 * enables the title bar's submit state from the form's validity, and routes the info item's
 * onFinish to a PhotoFilterWindow. When it is re-entered from page 22 with a chosen picture path,
 * that picture is uploaded through the form.
 */
package com.dorratec.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorratec.R;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarView;
import com.dorratec.photofilter.PhotoFilterWindow;

public class ReportPage extends BasePage implements ResultCallback{
	
	ReportEditView reportView;
	String targetId = null;
	int targetType;
	int reportFrom;
	TitleBarView titleBar = null;

	/**
	 * Lets ReportWindowContent reach the private updateTitleBar.
	 */
	static void applyTitleBar(ReportPage page, boolean valid) {
		page.updateTitleBar(valid);
	}
	
	public ReportPage(int type, String userId, int from) {
		targetId = userId;
		pageId.id = 23;
		pageId.subId = type;
		// reportView is created before ReportWindowContent because that content's
		// createContentView returns this field.
		reportView = new ReportEditView(getActivityContext());
		reportView.setReportViewListener(this);
		ReportWindowContent view = new ReportWindowContent(this, getActivityContext());
		pageData = new PageStack();
		pageData.view = view;
		pageData.scrollable = false;		
		pageData.state = 3;
		targetType = type;
		reportFrom = from;
	}

	@Override
	public void onResult(final boolean valid) {
		// titleBar must already have been set by ReportWindowContent.setTitleBarStyle.
		updateTitleBar(valid);
		titleBar.updateViews();
	}
	
	private void updateTitleBar(boolean valid) {
		titleBar.setTitles(R.string.bh,R.string.bm,R.string.bo,valid);	
		// Each update installs a new ReportTitleBarListener.
		titleBar.setOnTitleBarClickListener(new ReportTitleBarListener(this));
	}
	
	private Dialog loadingDialog = null;
	@Override
	public Bundle navigateBack() {
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
		return super.navigateBack();
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}

	@Override
	public void onFinish() {
		getPageContext().pushPage(new PhotoFilterWindow());
	}

	@Override
	public void onEnter(BasePage prev, Bundle params) {
		super.onEnter(prev, params);
		// prev and params must both be non-null and prev must match page id 22; an empty or
		// missing path uploads nothing.
		if (prev != null && prev.getPageId().matches(22) && params != null) {
			String imagePath = params.getString("bundle_choose_pic_path");
			if (!TextUtils.isEmpty(imagePath)) {
				reportView.uploadImage(imagePath);
			}
		}
	}
	
}
