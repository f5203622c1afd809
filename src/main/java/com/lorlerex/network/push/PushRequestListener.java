/*
 * Handles responses to the push poll. Success stores the page count and offset in UserSession as
 * the next notify time and sequence and passes the items to the service; failures count timeouts.
 */
package com.lorlerex.network.push;

import com.lorlerex.locate.user.UserSession;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.RecordBatch;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class PushRequestListener extends ResponseHandler<RecordBatch> {
	final PushReceiverService service;
	
	PushRequestListener(PushReceiverService service, RecordBatch resp) {
		super(resp);
		this.service = service;
	}
	
	@Override
	public void onSuccess(Request<?> req, ClientConfig config, RecordBatch data) {
		UserSession.getInstance().setLastNotifyTime(data.getPageCount());
		UserSession.getInstance().setLastNotifySeq(data.getOffset());
		service.sendMessages(data.getItems());
	}
	
	@Override
	public void onFailure(Request<?> req, ErrorCode error) {
		if (error == ErrorCode.TIME_OUT) {
			// Every second timeout, counted across polls and reset on connect results, signals
			// SERVER_CLOSED and restarts the count; other errors leave the count unchanged.
			if (++service.failCount >= 2) {
				service.failCount = 0;
				NetworkManager.getInstance().dispatchPush(
						ErrorCode.SERVER_CLOSED);
			}
		}
	}
}
