/*
 * Turns the outcome of a report request into a handler message: 3 when a reply arrives and 4 when
 * the retries give up. The service's state then changes on its handler's looper.
 */
package com.lorlerex.report;

import com.lorlerex.network.RetryListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class ReportCallback extends RetryListener {
    final ReportService service;
    ReportCallback(final ReportService service){
        this.service = service;
    }

	@Override
	public void onReply(Request<?> request, Request<?> reply) {
        service.handler.sendEmptyMessage(3);
	}

	@Override
	public void onRetryFailed(Request<?> request, ErrorCode error) {
        this.service.handler.sendEmptyMessage(4);
	}

}
