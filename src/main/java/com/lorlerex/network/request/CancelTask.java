/*
 * Removes one request from the in-flight list (under its lock), the pending list and the timeout
 * table, so its timeout task finds no request and does nothing if it fires later.
 */
package com.lorlerex.network.request;

import com.lorlerex.util.AppLogger;

class CancelTask implements Runnable {
	final SocketManager manager;
	final Request request;

	CancelTask(SocketManager manager, Request request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		AppLogger.logParams("before cancel:", manager.inFlight);

		synchronized (manager.inFlight) {
			manager.inFlight.remove(request);
		}
		manager.pending.remove(request);
		manager.removeTimeoutEntry(request);
	}
}
