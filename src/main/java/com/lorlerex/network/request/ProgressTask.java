/*
 * Forwards received and total counts for a response to the callback of the pending request with
 * the same id; progress with no pending match is dropped.
 */
package com.lorlerex.network.request;

class ProgressTask implements Runnable {
	final SocketManager manager;
	final Request request;
	final int received;
	final int total;

	ProgressTask(SocketManager manager, Request request, int received, int total) {
		this.manager = manager;
		this.request = request;
		this.received = received;
		this.total = total;
	}

	@Override
	public void run() {
		for (Request<?> r : manager.pending) {
			if (r.getRequestId() != request.getRequestId()) {
				continue;
			}
			if (r.callback != null) {
				r.callback.onProgress(r, received, total);
			}
			break;
		}
	}
}
