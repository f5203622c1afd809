/*
 * Key listener on option boxes that consumes the Enter key's down event. Enter's release and every
 * other key return false and reach the view.
 */
package com.dorratec.topic;

import android.view.KeyEvent;
import android.view.View;

class EnterSubmitKeyListener implements View.OnKeyListener
{
	final TopicComposeView compose;
	
	EnterSubmitKeyListener(TopicComposeView compose)
	{
		this.compose = compose;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// 拦截回车键的按下事件
		if (KeyEvent.KEYCODE_ENTER == keyCode)
		{
			if (event.getAction() == KeyEvent.ACTION_DOWN)
			{
				return true;
			}
		}
		return false;
	}
}
