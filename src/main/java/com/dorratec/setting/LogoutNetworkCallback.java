/*
 * A reply and a final failure both post the same logout and clear the settings page's
 * logoutRequest. So the logout goes ahead whether or not the server answers, and showLogoutDialog
 * works again afterwards.
 */
package com.dorratec.setting;

import com.dorratec.main.AppBootManager;
import com.lorlerex.network.RetryListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class LogoutNetworkCallback extends RetryListener {
	final LogoutClickListener owner;

	LogoutNetworkCallback(LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onReply(Request<?> request, Request<?> response) {
		AppBootManager.getInstance().postLogout(false);
		owner.owner.logoutRequest = null;
	}

	@Override
	public void onRetryFailed(Request<?> request, ErrorCode errCode) {
		AppBootManager.getInstance().postLogout(false);
		owner.owner.logoutRequest = null;
	}
}
