/*
 * Title-bar listener for ScrollHeaderPage. Clicks and long clicks return false and stay unhandled;
 * holding a title button sends the host page back.
 */
package com.dorratec.chat2;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class HeaderBarListener implements TitleBarButtonListener {

	final ScrollHeaderPage page;

	HeaderBarListener(ScrollHeaderPage page) {
		this.page = page;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton btn) {
		return false;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton btn) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton btn) {
		this.page.host.getPageContext().goBack(true);
		// Returning true marks the hold as consumed.
		return true;
	}
}
