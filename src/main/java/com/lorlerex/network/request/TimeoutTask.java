/*
 * Runs timeout ms after send. If the request is still the mapped entry and still pending, it
 * removes the request from the in-flight list, files a report when the packet head is present, and
 * posts a TIME_OUT failure.
 */
package com.lorlerex.network.request;

import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.report.ReportLogger;

class TimeoutTask implements Runnable {
	final SocketManager manager;
	public Request<?> request;

	public TimeoutTask(SocketManager manager, Request<?> request) {
		this.manager = manager;
		this.request = request;
	}

	@Override
	public void run() {
		if (request != null) {
			synchronized (manager.timeoutTasks) {
				// A newer schedule or a removal for this id turns this task into a no-op.
				if (this != manager.timeoutTasks.get(request.getRequestId())) {
					return;
				}
				manager.timeoutTasks.remove(request.getRequestId());
			}

			if (manager.pending.contains(request)) {
				synchronized (manager.inFlight) {
					manager.inFlight.remove(request);
				}
				ClientConfig client = PacketHelper.getHead(request);
				if (null != client)
					ReportLogger.report(19903, String.valueOf(client.getWidth()));
				manager.failRequest(request, ErrorCode.TIME_OUT);
			}
		}
	}
}
