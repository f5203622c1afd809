package com.dorratec.recommend;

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
 * Title bar frame for the recommend page: it uses the page's rootView as its content and, when the
 * bar is styled, stores the bar back on the page and installs three buttons and a click listener.
 */
class RecommendTitleBar extends TitleBarFrame
{
	final RecommendPage	owner;

	RecommendTitleBar(RecommendPage recommendPage, Context context)
	{
		super(context);
		owner = recommendPage;
	}

	@Override
	public View createContentView()
	{
		return owner.rootView;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titlebarview)
	{
		// RecommendHandler's message 302 reads this field to highlight a button, so it must be set
		// before that message is handled.
		owner.titleBar = titlebarview;
		List<TitleBarButton> titlebarbuttons = new ArrayList<TitleBarButton>();
		titlebarbuttons.add(new TitleBarButton(1, 7));
		TitleBarButton textButton = new TitleBarButton(0, 1);
		textButton.text = ResourceUtils.getString(R.string.b1);
		titlebarbuttons.add(textButton);
		titlebarbuttons.add(new TitleBarButton(-1, 15));
		titlebarview.setTitleBtns(titlebarbuttons);
		titlebarview.setTitleBkg(0);
		// The listener receives this frame and reaches the page through the frame's owner field.
		titlebarview.setOnTitleBarClickListener(new RecommendTitleBarListener2(this));
	}
}
