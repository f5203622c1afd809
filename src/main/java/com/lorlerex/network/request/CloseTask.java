/*
 * Logs the in-flight list and closes the socket through handleClose; any error other than SUCCESS
 * also fails every queued request.
 */
package com.lorlerex.network.request;

import com.lorlerex.util.AppLogger;

class CloseTask implements Runnable {
	final SocketManager manager;
	final ErrorCode error;

	CloseTask(SocketManager manager, ErrorCode error) {
		this.manager = manager;
		this.error = error;
	}

	@Override
	public void run() {
		AppLogger.logParams("before close:", manager.inFlight);
		manager.handleClose(error);
	}
}
