/*
 * Queues a request in the manager's pending list on its handler thread, skipping it if one with
 * the same id is already there.
 */
package com.lorlerex.network.request;

class AddPendingTask implements Runnable {
	final SocketManager manager;
	final Request request;

	AddPendingTask(SocketManager manager, Request request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		if (!manager.pending.contains(request)) {
			manager.pending.add(request);
		}
	}
}
