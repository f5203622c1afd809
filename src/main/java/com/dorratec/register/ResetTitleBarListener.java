package com.dorratec.register;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

/**
 * Title bar listener for the reset password page: a click on any button goes back from the page,
 * while long clicks and holds return false and are not handled.
 */
class ResetTitleBarListener implements TitleBarButtonListener
{
	final ResetTitleBarStyle	owner;

	ResetTitleBarListener(ResetTitleBarStyle resettitlebarstyle)
	{
		super();
		owner = resettitlebarstyle;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton titlebarbutton)
	{
		owner.owner.getPageContext().goBack(true);
		return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton titlebarbutton)
	{
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton titlebarbutton)
	{
		return false;
	}
}
