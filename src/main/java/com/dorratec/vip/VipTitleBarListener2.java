/*
 * Title-bar listener for VipPageWindow2. It leaves clicks and long clicks unhandled by returning
 * false; on a hold it goes back from VipPage and reports the event as handled.
 */
package com.dorratec.vip;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class VipTitleBarListener2 implements TitleBarButtonListener {

	final VipPageWindow2 owner;

	VipTitleBarListener2(VipPageWindow2 owner) {
		this.owner = owner;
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
	public boolean onTitleBtnHold(TitleBarButton button) {
		this.owner.owner.getPageContext().goBack(true);
		return true;
	}
}
