/*
 * Title-bar handler for the main settings page. Plain and long clicks return false, so they are
 * not consumed. A hold asks the page to save its settings, which either submits the changes or
 * goes back.
 */
package com.dorratec.setting;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class MainSettingTitleListener implements TitleBarButtonListener {
	final MainSettingTitleWindow owner;

	MainSettingTitleListener(MainSettingTitleWindow owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton titleBar) {
		return false;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton titleBar) {
		return false;
	}

	/**
	 * 标题栏按钮被按住
	 */
	@Override
	public boolean onTitleBtnHold(TitleBarButton titleBtn) {
		owner.owner.saveSettings();

		return true;
	}
}
