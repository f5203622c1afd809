/*
 * Title bar handler for the VIP page. A click goes back, and a long click returns false so it is
 * left unhandled. A hold first records agreement to the topic introduction, then goes back.
 */
package com.dorratec.vip;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.user.UserPreferences;

class VipTitleBarListener implements TitleBarButtonListener {
	final VipTitleWindow owner;

	VipTitleBarListener(VipTitleWindow owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton item) {
		// owner.owner is the VipPageWindow that built the title frame, and its page context
		// performs the back navigation.
		owner.owner.getPageContext().goBack(true);
		return true;
	} 

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton item) {
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton item) {
		UserPreferences.getInstance().setAgreedTopicIntroduce(true);
		owner.owner.getPageContext().goBack(true);
		return true;
	}

}
