/*
 * Handles the LogoutEvent messages: 0 starts app boot, and 1 carries a Boolean in obj that sets
 * the login button's loading state, as sent by postLoading.
 */
package com.dorratec.login;

import android.os.Message;

import com.dorratec.main.AppBootManager;
import com.lorlerex.util.MessageHandler;

class LoginHandler extends MessageHandler
{
	final LogoutEvent	window;

	LoginHandler(LogoutEvent w, int what)
	{
		super(what);
		window = w;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			AppBootManager.getInstance().startBoot();
			break;
		case 1:
			// obj must be a non-null Boolean for this unboxing; postLoading autoboxes its
			// argument.
			boolean loading = (Boolean) msg.obj;
			window.loginView.setFacebookButtonLoading(loading);
			break;
		default:
			break;
		}
	}

}
