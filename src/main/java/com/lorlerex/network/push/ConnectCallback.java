/*
 * Receives the push boot result and stores the NetworkManager instance on the service even on
 * failure. It then posts message 0 with no object for success, or with an "error" string that
 * PushHandler reads as a failed connect.
 */
package com.lorlerex.network.push;

import com.lorlerex.app.ResultListener;
import com.lorlerex.network.NetworkManager;

class ConnectCallback implements ResultListener {
	final PushReceiverService owner;
	
	ConnectCallback(PushReceiverService service) {
		owner = service;
	}
	
	@Override
	public void onResult(boolean ok) {
		owner.pushConnection = NetworkManager.getInstance();
		if (ok) {
			owner.handler.obtainMessage(0)
					.sendToTarget();
		} else {
			owner.handler
					.obtainMessage(0,
							"error").sendToTarget();
		}
	}
}
