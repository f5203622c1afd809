/*
 * Handles a topic search reply. It stores the returned replies and the topic, sorts the replies by
 * priority, and hands them to the caller's SearchCallback. On failure it passes the search name
 * back instead.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.EventBatch;
import com.lorlerex.network.proto.SessionInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.List;

class SearchTopicsCallback extends ResponseHandler<SessionInfo> {
	final TopicManager manager;
	private boolean isRefresh = false;
	private String name = null;
	private SearchCallback callback;
	
	public SearchTopicsCallback(TopicManager manager, SearchCallback callback, boolean isRefresh, String name) {
		super(new SessionInfo());
		this.manager = manager;
		this.callback = callback;
		// isRefresh is true when TopicManager.searchTopics was called with offset 0.
		this.isRefresh = isRefresh;
		this.name = name;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config, SessionInfo result) {
		// Finished before parsing, so this runs even when parsing throws.
		PageNavigator.getInstance().onRequestFinished(request);
		try {
			// If parseFrom throws, nothing is saved and the callback is not called, so the caller
			// hears of neither success nor failure.
			EventBatch batch = EventBatch.parseFrom(result.getState().b());
            List<ActivityEntry> list = TopicReplyDaoHelper.getInstance()
            		.saveReplies(batch.getEventsList(), result.getName(), isRefresh);
            TopicDaoHelper.getInstance().upsertTopic(batch.getRequest());
            // Sorting in place before the callback means the caller receives the entries in
            // descending priority.
            manager.sortReplies(list);
            if (callback != null)
            	callback.onSuccess(list, batch.getRequest(), isRefresh);
		} catch (com.libs.b.a.e exp) {
		}
	}
	
	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		PageNavigator.getInstance().onRequestFinished(request);
		if (callback != null)
			callback.onFailure(name, isRefresh);
	}
}
