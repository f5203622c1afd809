/*
 * Handles the server reply to a create-topic request. On success it stores the new topic locally,
 * then tells the caller's listener and TopicManager's listeners; on failure it only tells the
 * caller's listener.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.dorratec.db.helper.TopicDaoHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.PageRequest;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class CreateTopicCallback extends ResponseHandler<PageRequest> {
	private CreateTopicListener listener = null;
	private FeedEntry topic = null;
	final TopicManager manager;
	
	public CreateTopicCallback(TopicManager manager, CreateTopicListener listener, FeedEntry topic) {
		super(new PageRequest());
		this.manager = manager;
		this.listener = listener;
		this.topic = topic;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config, PageRequest result) {
		try {
			// If the parse or the insert throws com.libs.b.a.e, nothing is stored, but the
			// listener below is still told of success.
			TopicDaoHelper.getInstance().insertTopic(topic, result.getPageSize(), 
					Request2.parseFrom(result.getCategory().b()));
		} catch (com.libs.b.a.e exp) {
		}
		// TopicManager's listeners hear of the new topic only when a listener was passed in.
		if (listener != null) {
			listener.onSuccess();
			manager.notifyTopicAdded(topic);
		}
	}
	
	@Override
	public void onFailure(Request<?> request, ErrorCode code) {
		if (listener != null)
			listener.onFailure();
	}
}
