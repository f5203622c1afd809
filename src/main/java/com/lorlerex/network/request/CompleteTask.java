/*
 * Pairs a response with the pending request that has the same id and passes both to that request's
 * callback; a response with no match goes to the unsent listener.
 */
package com.lorlerex.network.request;

class CompleteTask implements Runnable {
	final SocketManager manager;
	final Request request;

	CompleteTask(SocketManager manager, Request request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		for (Request<?> r : manager.pending) {
			if (r.getRequestId() != request.getRequestId()) {
				continue;
			}
			
			manager.pending.remove(r);
			manager.removeTimeoutEntry(r);
			if (r.callback != null) {
				r.callback.onReply(r, request);
			}
			// Returning right after the removal means the for-each iterator never advances over
			// the changed list.
			return;
		}
		if (manager.listener != null) {
			manager.listener.onUnsent(request);
		}
	}
}
