/*
 * Title frame for MessageListWindow: it sets titles from string resources, installs a
 * TitleBarClickListener, and returns the window's listView as content, so the window must create
 * that view before this style.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class MessageListTitleStyle extends TitleBarFrame {
	
	final MessageListWindow window;
	
	MessageListTitleStyle(MessageListWindow window, Context context) {
		super(context);
		this.window = window;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
    	titleBar.setTitles(null, ResourceUtils.getString(R.string.mk),ResourceUtils.getString(R.string.bg));
    	titleBar.setOnTitleBarClickListener(new TitleBarClickListener(this));
	}

	@Override
	public View createContentView() {
		return window.listView;
	}
	

}
