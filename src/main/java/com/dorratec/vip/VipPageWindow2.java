/*
 * Title-bar frame for VipPage whose content is the layout that page inflated. It clears the title
 * background and sets three buttons, built with codes 1, 0 and -1. The third takes its text from
 * R.string.bg and has a color stored in sortKey. Button events go to VipTitleBarListener2.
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

class VipPageWindow2 extends TitleBarFrame {

	final VipPage owner;

	VipPageWindow2(VipPage owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
		titleBar.setTitleBkg(0);
		List<TitleBarButton> btns = new ArrayList<TitleBarButton>();
		btns.add(new TitleBarButton(1, 0));
		btns.add(new TitleBarButton(0, 0));
		TitleBarButton btn = new TitleBarButton(-1, 1);
		btn.text = ResourceUtils.getString(R.string.bg);
		btn.sortKey = ResourceUtils.getColor(R.color.ax);
		btns.add(btn);
		titleBar.setTitleBtns(btns);
		titleBar.setOnTitleBarClickListener(new VipTitleBarListener2(this));
	}

	@Override
	public View createContentView() {
		// Returns the layout VipPage inflated before it created this window.
		return this.owner.layout;
	}
}
