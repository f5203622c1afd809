/*
 * Reports the outcome of a topic removal request to UserSyncManager, passing true on success and
 * false on failure. The response body is never read, and TopicManager has already deleted the
 * topic locally before sending.
 */
package com.dorratec.topic;

import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.PageRequest;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class RemoveTopicCallback extends ResponseHandler<PageRequest> {
	final TopicManager manager;
	
	public RemoveTopicCallback(TopicManager manager) {
		super(new PageRequest());
		this.manager = manager;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config, PageRequest result) {
		UserSyncManager.getInstance().removeRequest(request, true);
	}
	
	@Override
	public void onFailure(Request<?> request, ErrorCode code) {
		UserSyncManager.getInstance().removeRequest(request, false);
	}
}
