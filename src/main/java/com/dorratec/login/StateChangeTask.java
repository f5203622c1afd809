/*
 * Applies one app state to the login page. LOGIN sets loginPending, shows the controls, and starts
 * Facebook login when loading was requested or autoLogin is set. REGISTER starts registration with
 * the helper's profile. FINISH restarts the page context, and the two failure states show the
 * login error.
 */
package com.dorratec.login;

import com.dorratec.main.AppState;
import com.dorratec.profile.Profile;

class StateChangeTask implements Runnable
{
	final LoginStateListener listener;
	final AppState	state;

	StateChangeTask(LoginStateListener listener, AppState state)
	{
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run()
	{
		switch (state)
		{
		case LOGIN:
			listener.window.loginPending = true;
			listener.window.loginView.setContentVisible(true);
			if ( listener.window.loginView.isLoading() || 
					listener.window.autoLogin) {
				listener.window.startFacebookLogin();
			}
			break;
		case REGISTER:
			// With no helper yet, or no profile from it, REGISTER leaves the page unchanged.
			if (listener.window.facebookHelper != null) {
				Profile p = listener.window.facebookHelper.buildProfile();
				if (p != null) {
					listener.window.startRegistration(p);
				}
			}
			break;
		case FINISH:
			listener.window.getPageContext().restart();
			break;
		case BOOT_FAILED:
			listener.window.showLoginError();
			break;
		case LOGIN_FAILED:
			listener.window.loginPending = true;
			listener.window.loginView.setFacebookButtonLoading(false);
			listener.window.showLoginError();
			break;
		default:
			break;
		}
	}
	
}
