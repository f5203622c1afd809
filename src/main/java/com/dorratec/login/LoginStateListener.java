/*
 * Relays app state changes to the UI thread through View.post; the posted StateChangeTask reaches
 * the page through this listener's window field.
 */
package com.dorratec.login;

import com.dorratec.main.AppState;
import com.dorratec.main.StateListener;

class LoginStateListener implements StateListener {

	final LogoutEvent window;
	
	LoginStateListener(LogoutEvent w)
	{
		window = w;
	}
	
	
	@Override
	public void onStateChanged(AppState state) {
		window.loginView.post(new StateChangeTask(this, state));
	}
}
