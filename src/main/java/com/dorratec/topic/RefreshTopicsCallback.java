/*
 * Handles a full topic-list refresh. It replaces the stored topic list with the server's list,
 * broadcasts that list as a first page, and updates the unread-topic menu count.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.dorratec.main.PageNavigator;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.RequestList;
import com.lorlerex.network.proto.StatusInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.List;

class RefreshTopicsCallback extends ResponseHandler<StatusInfo> {
	private boolean isRefresh = true;
	final TopicManager manager;
	
	public RefreshTopicsCallback(TopicManager manager, boolean refresh) {
		super(new StatusInfo());
		this.manager = manager;
		isRefresh = refresh;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config, StatusInfo result) {
		// Finishing the request with PageNavigator comes before parsing, so it runs even when
		// parsing throws.
		PageNavigator.getInstance().onRequestFinished(request);
		try {
			RequestList list = RequestList.parseFrom(result.getStatus().b());
			List<FeedEntry> topics = TopicDaoHelper.getInstance()
					.replaceTopicList(list.getSessionsList());
			manager.notifyTopicsLoaded(topics, 1, true, true);

			int unreadCount = 0;
			// The stored total becomes the unread count only for a refresh made while
			// manager.loaded is false; in every other case the count is set to 0.
			if (isRefresh && !manager.loaded)
				unreadCount = TopicDaoHelper.getInstance().getTotalCount();
			UserPreferences.getInstance().setTopicUnreadMenuCount(unreadCount);
			manager.loaded = true;
		} catch (com.libs.b.a.e exp) {
		}
	}
	
	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		PageNavigator.getInstance().onRequestFinished(request);
		// Failure still notifies listeners as a first page, with a null list and isEnd false.
		manager.notifyTopicsLoaded(null, 1, false, true);
	}
}
