/*
 * Fails one request: it drops the request from the pending list and from the timeout table, then
 * reports the error to its callback if it has one.
 */
package com.lorlerex.network.request;

class RequestFailTask implements Runnable {
	final SocketManager manager;
	final Request request;
	final ErrorCode error;

	RequestFailTask(SocketManager manager, Request request, ErrorCode error) {
		this.manager = manager;
		this.request = request;
		this.error = error;
	}

	@Override
	public void run() {
		manager.pending.remove(request);
		manager.removeTimeoutEntry(request);

		RequestCallback callback = request.callback;
		if (callback != null) {
			callback.onFailed(request, error);
		}
	}
}
