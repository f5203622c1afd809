/*
 * Title-bar frame for TopicPostWindow. It hands the bar to the window, sets up the post buttons
 * with the third one disabled, and shows the window's editor as its content.
 */
package com.dorratec.topic;

import android.content.Context;
import android.view.View;

import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

class TopicPostTitleStyle extends TitleBarFrame
{
	final TopicPostWindow window;
	TopicPostTitleStyle(TopicPostWindow tpw, Context context)
	{
		super(context);
		this.window = tpw;
	}

	@Override
	public void setTitleBarStyle(TitleBarView titleBar)
	{
		window.titleBar = titleBar;
		window.setTitleButtons(false);
	}

	@Override
	public View createContentView()
	{
		// editView must already exist here. TopicPostWindow's constructor builds it before
		// creating this frame.
		return window.editView;
	}
}
