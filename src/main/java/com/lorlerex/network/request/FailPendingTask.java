/*
 * Lets failPending run on the handler thread, failing and clearing every pending request with the
 * given error.
 */
package com.lorlerex.network.request;

class FailPendingTask implements Runnable {
	final SocketManager manager;
	final ErrorCode error;

	FailPendingTask(SocketManager manager, ErrorCode error) {
		this.manager = manager;
		this.error = error;
	}

	@Override
	public void run() {
		manager.failPending(error);
	}
}
