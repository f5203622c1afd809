/*
 * Frames the window's black list under a title bar. The title bar gets three buttons, one carrying
 * a text from resources, and all its events go to BlackListTitleListener; the content area is the
 * list view the window already built.
 */
package com.dorratec.blacklist;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class BlackListPage extends TitleBarFrame {
	final BlackListWindow owner;

	BlackListPage(BlackListWindow owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
		List<TitleBarButton> btns = new ArrayList<TitleBarButton>();
		TitleBarButton back = new TitleBarButton(
				1,
				2);
		btns.add(back);
		TitleBarButton text = new TitleBarButton(
				0,
				1);
		text.text = ResourceUtils.getString(R.string.rh);
		btns.add(text);
		btns.add(new TitleBarButton(-1, 0));
		titleBar.setTitleBtns(btns);
		titleBar.setOnTitleBarClickListener(new BlackListTitleListener(this));
	}

	@Override
	public View createContentView() {
		// Returns the window's existing list rather than a new view, so data the window posts to
		// it shows up on this page.
		return owner.listView;
	}

}
