/*
 * Handles the confirm button of the logout dialog. It builds a basic request whose callback logs
 * the user out, and sends the request only if one was created. The request is kept on the settings
 * page, and showLogoutDialog opens no dialog while that field is non-null.
 */
package com.dorratec.setting;

import android.content.DialogInterface;

import com.dorratec.net.packet.RequestSender;
import com.lorlerex.network.NetworkManager;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final MainSettingWindow owner;

	LogoutClickListener(MainSettingWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.logoutRequest = RequestSender
				.sendBasicRequest(new LogoutNetworkCallback(this));
		if (owner.logoutRequest != null) {
			NetworkManager.getInstance().sendRequest(owner.logoutRequest);
		}
	}
}
