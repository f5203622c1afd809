/*
 * Logs the in-flight list, clears it under its own lock, then fails and clears every pending
 * request with the given error; any exception along the way is swallowed.
 */
package com.lorlerex.network.request;

import com.lorlerex.util.AppLogger;

class CancelAllTask implements Runnable {
	final SocketManager manager;
	final ErrorCode error;

	CancelAllTask(SocketManager manager, ErrorCode error) {
		this.manager = manager;
		this.error = error;
	}

	@Override
	public void run() {
		AppLogger.logParams("before cancelAll:", manager.inFlight);

		try {
			synchronized (manager.inFlight) {
				manager.inFlight.clear();
			}
			manager.failPending(error);
		} catch (Exception e) {
		}
	}
}
