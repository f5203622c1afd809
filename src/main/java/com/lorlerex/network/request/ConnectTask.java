/*
 * Points the manager at a host and port and, for a positive port, closes the old socket thread and
 * starts a new one that reports back to the manager.
 */
package com.lorlerex.network.request;

import com.lorlerex.util.AppLogger;

class ConnectTask implements Runnable {
	final SocketManager manager;
	final String host;
	final int port;

	ConnectTask(SocketManager manager, String host, int port) {
		this.manager = manager;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {
		AppLogger.logParams("before connect:", manager.inFlight);

		// A change of host or port resets the failure count, so retries against the new address
		// start from zero; the two host tests handle a null on either side.
		if ((manager.host != null && !manager.host.equals(host))
				|| (host != null && !host.equals(manager.host))
				|| (manager.port != port)) {
			manager.failCount.set(0);
		}

		manager.host = host;
		manager.port = port;

		if (manager.port > 0) {
			// SUCCESS replaces the connection without failing queued requests.
			manager.handleClose(ErrorCode.SUCCESS);
			manager.socket = new SocketThread(manager.host, manager.port,
					manager.inFlight);
			manager.socket.setEntryClass(manager.requestClass);
			manager.socket.setListener(manager);
			manager.socket.start();
			manager.socket.awaitStart(3000L);
		}
	}
}
