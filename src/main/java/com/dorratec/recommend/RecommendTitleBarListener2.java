package com.dorratec.recommend;

import com.dorratec.feed.CardListWindow;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;

/**
 * Click listener for the recommend title bar: a click on any button opens the side menu if it is
 * not already open, a hold on the button at position -1 pushes CardListWindow, and long clicks are
 * not consumed.
 */
class RecommendTitleBarListener2 implements TitleBarButtonListener
{
	final RecommendTitleBar	owner;

	RecommendTitleBarListener2(RecommendTitleBar recommendtitlebar)
	{
		super();
		this.owner = recommendtitlebar;
	}

	@Override
	public boolean onTitleBtnClick(TitleBarButton titlebarbutton)
	{
		if (!owner.owner.getPageContext().isMenuOpen())
		{
			owner.owner.getPageContext().openMenu();
		}
		// The method returns true even when the menu was already open, so every click is reported
		// as handled.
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
		if (titlebarbutton.position == -1)
		{
			this.owner.owner.getPageContext().pushPage(new CardListWindow());
		}
		return true;
	}
}
