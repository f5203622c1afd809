/*
 * Title bar callbacks for the recommend page. A plain click or a long click is left unhandled by
 * returning false. A hold navigates the page back if the owner still has its root view, and
 * reports the event as handled either way.
 */
package com.dorratec.recommend;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class RecommendTitleBarListener implements TitleBarButtonListener {

	final RecommendTitleWindow host;

	RecommendTitleBarListener(RecommendTitleWindow host) {
		this.host = host;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton b) {
		return false;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton b) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton b) {
		// RecommendWindow.navigateBack sets rootView to null, so a hold after teardown does
		// nothing.
		if (host.owner.rootView != null) {
			host.owner.getPageContext().goBack(true);
		}
		return true;
	}
}
