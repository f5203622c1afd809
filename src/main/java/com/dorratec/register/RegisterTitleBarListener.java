/*
 * Handles title bar taps for RegisterContentView: a tap on any button goes back one page, and long
 * clicks and holds return false, so they are not handled here.
 */
package com.dorratec.register;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

class RegisterTitleBarListener implements TitleBarButtonListener
{
	final RegisterContentView owner;
	RegisterTitleBarListener(RegisterContentView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean onTitleBtnClick(TitleBarButton tbBtn)
	{
		owner.owner.getPageContext().goBack(true);
		return true;
	}

	@Override
	public boolean onTitleBtnLongClick(TitleBarButton tbBtn)
	{
		return false;
	}

	@Override
	public boolean onTitleBtnHold(TitleBarButton tbBtn)
	{
		return false;
	}
}
