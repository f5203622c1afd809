/*
 * Handles one page of topics. The parsed list is saved under the page type and broadcast to
 * listeners; on failure a null list is broadcast instead.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.RequestList;
import com.lorlerex.network.proto.StatusInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.List;

class TopicPageCallback extends ResponseHandler<StatusInfo> {
	private boolean useCache = false;
	private int pageType = 2;
	final TopicManager manager;
	
	public TopicPageCallback(TopicManager manager, boolean cached, int type) {
		super(new StatusInfo());
		this.manager = manager;
		// cached is true when TopicManager.loadTopicPage was called with offset 0.
		useCache = cached;
		pageType = type;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config, StatusInfo result) {
		PageNavigator.getInstance().onRequestFinished(request);
		try {
			RequestList list = RequestList.parseFrom(result.getStatus().b());
			List<FeedEntry> topics = TopicDaoHelper.getInstance()
					.saveTopicList(list.getSessionsList(), pageType, useCache);
			// useCache is passed as isFirstPage, so a first page makes listeners replace their
			// list and later pages append; pageType is passed as the index.
			manager.notifyTopicsLoaded(topics, pageType, true, useCache);
		} catch (com.libs.b.a.e exp) {
		}
	}
	
	@Override
	public void onFailure(Request<?> request, ErrorCode code) {
		PageNavigator.getInstance().onRequestFinished(request);
		// Failure notifies with a null list and isEnd false, but keeps the same replace-or-append
		// choice.
		manager.notifyTopicsLoaded(null, pageType, false, useCache);
	}
}
