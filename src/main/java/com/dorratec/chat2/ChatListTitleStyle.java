/*
 * Title frame for ChatListWindow: it fills the title bar from string resources, installs a
 * ChatTitleBarClickListener, and returns the window's listView as the page content.
 */
package com.dorratec.chat2;

import android.content.Context;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;
import com.lorlerex.app.ResourceUtils;

class ChatListTitleStyle extends TitleBarFrame {
	
	final ChatListWindow window;
	
	ChatListTitleStyle(ChatListWindow window, Context context) {
		super(context);
		this.window = window;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar) {
    	titleBar.setTitles(null, ResourceUtils.getString(R.string.ml),ResourceUtils.getString(R.string.bg));
    	titleBar.setOnTitleBarClickListener(new ChatTitleBarClickListener(this));
	}

	@Override
	public View createContentView() {
		// The window must already have built its list, which ChatListWindow does in setupList
		// before it constructs this style.
		return window.listView;
	}
	

}
