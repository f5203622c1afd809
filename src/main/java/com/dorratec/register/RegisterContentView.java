/*
 * Title bar frame that shows the RegisterWindow's form view as its content. It adds two title
 * buttons, where the second button's label depends on loginMode, and a listener for title taps.
 */
package com.dorratec.register;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

class RegisterContentView extends TitleBarFrame
{
	final RegisterWindow owner;
	/**
	 * Receives the window's resetMode and chooses between the two label strings.
	 */
	final boolean loginMode;
	
	RegisterContentView(RegisterWindow owner, Context context, boolean loginMode)
	{
		super(context);
		this.owner = owner;
		this.loginMode = loginMode;
	}

	@Override
	public void setTitleBarStyle(TitleBarView tb)
	{
		tb.setTitleBkg(0);
		
		List<TitleBarButton> btnList;
		TitleBarButton tbBtn;
		btnList = new ArrayList<TitleBarButton>();
		tbBtn = new TitleBarButton(1, 14);
		btnList.add(tbBtn);
		tbBtn = new TitleBarButton(0, 1);
		// The text follows loginMode, while sortKey is set from a color resource, not from an
		// ordering value.
		tbBtn.text = ResourceUtils.getString(loginMode ? R.string.dd : R.string.dn);
		tbBtn.sortKey = ResourceUtils.getColor(R.color.dz);
        if (!loginMode)
        {
        }
		btnList.add(tbBtn);
		tb.setTitleBtns(btnList);
		tb.setOnTitleBarClickListener(new RegisterTitleBarListener(this));	
	}

	@Override
	public View createContentView()
	{
		return owner.formView;
	}
}
