/*
 * Runs on the handler thread. With no network it closes; with no socket thread or a finished one
 * it retries; when connected it moves each unsent pending request into the in-flight list and asks
 * the socket to write.
 */
package com.lorlerex.network.request;

import java.nio.channels.SelectionKey;
import java.util.ArrayList;

import com.lorlerex.util.AppLogger;

class SendTask implements Runnable {
	final SocketManager manager;

	SendTask(SocketManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (!NetworkUtils.isNetworkAvailable()) {
			manager.close(ErrorCode.NETWORK_UNAVAILABLE);

		} else if (manager.socket == null || manager.socket.isFinished()) {
			manager.retry(ErrorCode.THREAD_ERROR);

		} else if (manager.socket.isConnected2()) {
			AppLogger.logParams("before fire:", manager.inFlight);
			ArrayList<Request<?>> fired = new ArrayList<Request<?>>();

			if (!manager.pending.isEmpty()) {
				for (Request<?> request : manager.pending) {
					if (!request.sent) {
						fired.add(request);
						// The sent flag stops later runs from adding the same request to the
						// in-flight list twice; the request stays in pending until a reply,
						// failure or cancel removes it.
						request.sent = true;
					}
				}
				synchronized (manager.inFlight) {
					manager.inFlight.addAll(fired);
				}

				if (manager.socket.addInterest(SelectionKey.OP_WRITE)) {
					manager.socket.wakeSelector();
				}
			}
			
		}
	}
}
