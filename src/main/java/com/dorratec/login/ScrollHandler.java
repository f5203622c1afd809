/*
 * Moves the login background back and forth. Message 101 scrolls right one pixel per step, with a
 * 50L delay, until the right edge of the image meets the screen width, then sends 100. Message 100
 * scrolls left the same way until the offset reaches 0, then sends 101.
 */
package com.dorratec.login;

import android.os.Message;

import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.MessageHandler;

class ScrollHandler extends MessageHandler
{
	final FacebookLoginView view;

	ScrollHandler(FacebookLoginView v, int what)
	{
		super(what);
		view = v;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 100:
			if (view.scrollView.getScrollX() > 0) {
				view.scrollView.smoothScrollBy(-1, 0);
				sendEmptyMessageDelayed(100, 
						50L);
			} else {
				sendEmptyMessage(101);
			}
			break;
		case 101:{
			// For example, a 1500-pixel image on a 1080-pixel screen stops moving right at offset
			// 420.
			if (view.scrollView.getScrollX() + DeviceInfo.getScreenWidth() < view.scrollImage.getWidth())	{
				view.scrollView.smoothScrollBy(1, 0);
				sendEmptyMessageDelayed(101, 
						50L);
			} else {
				sendEmptyMessage(100);
			}
			}
			break;
		default:
			break;
		}
	}
	
}
