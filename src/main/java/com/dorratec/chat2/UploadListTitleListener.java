/*
 * Title bar handler for the upload list. Clicks and long clicks return false and stay unhandled,
 * while a hold pops the list window through owner.owner.
 */
package com.dorratec.chat2;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class UploadListTitleListener implements TitleBarButtonListener {
	final UploadListPage owner;

	UploadListTitleListener(UploadListPage ulp)
	{
		owner = ulp;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton tbb)
	{
		return false;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton tbb)
	{
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton tbb)
	{
		owner.owner.getPageContext().goBack(true);
		return true;
	}
}
