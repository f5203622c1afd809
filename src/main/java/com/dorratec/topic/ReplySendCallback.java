/*
 * Records the server's answer to a sent reply on the locally stored reply entry.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.dorratec.db.helper.TopicReplyDaoHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Event;
import com.lorlerex.network.proto.Notice;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class ReplySendCallback extends ResponseHandler<Notice> {
	final TopicManager manager;
	private ActivityEntry reply = null;
	public ReplySendCallback(TopicManager manager, ActivityEntry entry) {
		super(new Notice());
		this.manager = manager;
		reply = entry;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config, Notice result) {
		try {
			Event evt = Event.parseFrom(result.getPayload().b());
			// On success the reply is updated with the Event parsed from the payload; if parsing
			// throws, updateReply is not called.
			TopicReplyDaoHelper.getInstance().updateReply(reply, evt);
		} catch (com.libs.b.a.e exp) {
		}
	}
	
	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		// Failure passes null in place of the event, which is the only difference from the success
		// path's call.
		TopicReplyDaoHelper.getInstance().updateReply(reply, null);
	}
}
