/*
 * Title-bar handler that returns false to leave clicks and long clicks unhandled. On a hold it
 * goes back through the settings page's context and returns true.
 */
package com.dorratec.settings;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class TitleBarClickListener implements TitleBarButtonListener {
	final SettingsWindowAdapter owner;

	TitleBarClickListener(SettingsWindowAdapter view) {
		owner = view;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton button) {
		return false;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton button) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton btn) {
		owner.owner.getPageContext()
				.goBack(true);
		return true;
	}
}
