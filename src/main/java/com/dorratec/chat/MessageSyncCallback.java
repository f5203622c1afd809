/*
 * Handles each parsed batch of a message sync. A non-empty item list is saved through
 * ChatDaoHelper, and the endpoint and result are recorded in UserPreferences when there was
 * nothing to save or the save succeeded. The last batch triggers syncUnreadMessages, and earlier
 * batches with data notify listeners. Failures are ignored.
 */
package com.dorratec.chat;

import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList5;
import com.lorlerex.network.proto.Result;

class MessageSyncCallback extends
		ParsedRequest<ItemList5> {
	final ChatManager chatManager;

	public MessageSyncCallback(ChatManager manager) {
		super(new ItemList5());
		this.chatManager = manager;
	}

	@Override
	public void onResponse(Request<?> request,
			ClientConfig conf, Result result,
			ItemList5 session, boolean last, int seqNum) {
		boolean hasNewData = false;
		if (session != null) {
			hasNewData = !session.getItemsList().isEmpty();
		}

		final boolean dataAvail = hasNewData;
		// With no data, saveSyncMessageList is skipped by short-circuiting, which also keeps a
		// null session from being dereferenced.
		if (!dataAvail
				|| ChatDaoHelper
						.getInstance().saveSyncMessageList(session.getItemsList())) {
			UserPreferences.getInstance()
					.setMatchInfo(conf.getEndpoint(), result);
		}

		if (last) {
			chatManager.syncUnreadMessages();
		} else {
			if (dataAvail) {
				chatManager.notifyListeners();
			}
		}
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
	}
}
