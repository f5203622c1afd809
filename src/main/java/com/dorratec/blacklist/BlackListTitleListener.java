/*
 * Handles title bar events for the black list page: onTitleBtnClick ignores which button fired, so
 * every click returns to the previous page; long clicks return false and holds return true.
 */
package com.dorratec.blacklist;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class BlackListTitleListener implements TitleBarButtonListener {
	final BlackListPage page;

	BlackListTitleListener(BlackListPage page) {
		this.page = page;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton btn) {
		page.owner.getPageContext().goBack(true);
		return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton btn) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton btn) {
		return true;
	}

}
