/*
 * Content frame for TopicPostWindow2. It supplies the compose view as page content, and when given
 * the title bar it stores the bar on the window and sets the buttons with posting disabled.
 */
package com.dorratec.topic;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class TopicWindowContent extends TitleBarFrame
{
	final TopicPostWindow2 window;

	TopicWindowContent(TopicPostWindow2 window, Context context)
	{
		super(context);
		this.window = window;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleView)
	{
		this.window.titleBar = titleView;
		this.window.setupTitleButtons(false);
	}

	@Override
	public View createContentView()
	{
		return this.window.composeView;
	}
}
