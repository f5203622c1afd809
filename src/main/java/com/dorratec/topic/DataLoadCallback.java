/*
 * Receives the result of a reply search for TopicDetailWindow. The topic model is updated from the
 * request right away, while the list change or failure notice goes to a Runnable posted through
 * MessageHandler.post2, which carries the refresh flag along.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.ActivityEntry;
import com.lorlerex.network.proto.Request2;
import com.lorlerex.util.MessageHandler;

import java.util.List;

class DataLoadCallback implements SearchCallback{
	final TopicDetailWindow window;
	DataLoadCallback(TopicDetailWindow window){
		this.window = window;
	}
	
	@Override
	public void onSuccess(List<ActivityEntry> entries, Request2 request,
			boolean refresh) {
		window.topic.updateFrom(request);
		MessageHandler.post2(new ReplyListUpdater(this,refresh,entries));
	}

	@Override
	public void onFailure(String reason, boolean refresh) {
		MessageHandler.post2(new LoadFailedRunnable(this,refresh));
	}

}
