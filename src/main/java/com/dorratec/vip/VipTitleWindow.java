/*
 * Title frame for the VIP page: it sets up a bar with two numbered buttons and one text button and
 * routes bar events to VipTitleBarListener. Its content view is the page's own headerView.
 */
package com.dorratec.vip;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class VipTitleWindow extends TitleBarFrame {
	final VipPageWindow owner;

	VipTitleWindow(VipPageWindow owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
		titleBar.setTitleBkg(0);
		List<TitleBarButton> items = new ArrayList<TitleBarButton>();
		items.add(new TitleBarButton(1, 0));
		
		items.add(new TitleBarButton(0, 0));
		
		TitleBarButton textButton = new TitleBarButton(-1, 1);
		textButton.text = ResourceUtils.getString(R.string.bg);
		textButton.sortKey = ResourceUtils.getColor(R.color.ax);
		items.add(textButton);
		titleBar.setTitleBtns(items);
		
		titleBar.setOnTitleBarClickListener(new VipTitleBarListener(this));
	}

	@Override
	public View createContentView() {
		// Returns the page's existing header instance, so the rows that refreshButtons rebuilds
		// are the ones on screen.
		return owner.headerView;
	}

}
