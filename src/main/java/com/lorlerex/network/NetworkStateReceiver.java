package com.lorlerex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlerex.network.request.NetworkUtils;

public class NetworkStateReceiver extends BroadcastReceiver {
	private boolean registered = false;

	/**
	 * This method is called when the BroadcastReceiver is receiving an Intent
	 * broadcast.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null context is ignored. Every other broadcast updates availability, whatever its
		// action.
		if (context != null) {
			NetworkManager.getInstance().setNetworkAvailable(NetworkUtils.isConnected(context));
		}
	}
}
