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

/**
 * Title bar frame for the reset password page that uses the page's email input view as its
 * content, and sets up a bar with two buttons and a listener that goes back on any click.
 */
class ResetTitleBarStyle extends TitleBarFrame
{
	final ResetPasswordActivity	owner;

	ResetTitleBarStyle(ResetPasswordActivity resetpasswordactivity, Context context)
	{
		super(context);
		owner = resetpasswordactivity;
	}

	@Override
	public View createContentView()
	{
		return owner.emailInput;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titlebarview)
	{
		titlebarview.setTitleBkg(0);
		List<TitleBarButton> list = new ArrayList<TitleBarButton>();
		list.add(new TitleBarButton(1, 14));
		TitleBarButton titlebarbutton = new TitleBarButton(0, 1);
		titlebarbutton.text = ResourceUtils.getString(R.string.d8);
		// sortKey receives a color value here, from the same dz color resource that
		// WarningTextView uses for its text.
		titlebarbutton.sortKey = ResourceUtils.getColor(R.color.dz);
		list.add(titlebarbutton);
		titlebarview.setTitleBtns(list);
		titlebarview.setOnTitleBarClickListener(new ResetTitleBarListener(this));
	}
}
