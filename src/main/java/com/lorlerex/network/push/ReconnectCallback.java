/*
 * After any connect result, sends the account notice again and asks the service for mode 2,
 * ignoring the outcome.
 */
package com.lorlerex.network.push;

class ReconnectCallback implements ResultCallback {
	final PushConnectionManager manager;
	
	ReconnectCallback(PushConnectionManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onResult(boolean succ) {
		manager.notifyAccountChanged();
		manager.setRemoteMode(2);
	}
}
