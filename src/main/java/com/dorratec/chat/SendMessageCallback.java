/*
 * Handles the server reply to sending one chat message. On success it logs report events, finds
 * the stored message by the reply header's issued id, and marks it type 1 with the header's
 * expiry. It then adjusts the group, incrementing its counter for code 2 and otherwise setting
 * status 1, and notifies ChatManager. On failure it may remove a pending promo entry, marks the
 * message type 2, logs the error and notifies listeners.
 */
package com.dorratec.chat;

import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.feed2.PromoManager;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DebugHelper;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemRequest;
import com.lorlerex.network.proto.Payload;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.report.ReportLogger;

class SendMessageCallback extends ResponseHandler<ItemRequest> {
	final ChatManager chatManager;
	private boolean removeOnFailure = false;
	private ChatMessageEntity message = null;

	public SendMessageCallback(ChatManager manager,
			ChatMessageEntity message, boolean removeOnFailure) {
		super(new ItemRequest());
		this.chatManager = manager;
		this.message = message;
		this.removeOnFailure = removeOnFailure;
	}

	@Override
	public boolean isValid(ParseResult<ItemRequest> result) {
		// Only replies that carry a header are treated as valid, which onSuccess relies on when it
		// reads getHeader.
		return result.body.getHeader() != null;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig conf,
			ItemRequest session) {
		Payload cMessage = message
				.getParsedMessage();
		if (cMessage != null) {
			ReportLogger.report(60, 10707, cMessage.getName());
			ReportLogger
					.report(10709, String
							.valueOf(12));
		}

		// This local shadows the field: it is the stored copy found by the server's issued id,
		// while this.message below still refers to the message that was sent.
		ChatMessageEntity message = ChatDaoHelper
				.getInstance().getConversationByMessageId(
						session.getHeader().getIssued());
		ChatDaoHelper.getInstance().updateConversationType(
				message, 1, session
						.getHeader().getExpires());
		if (session.getCode() == 6) {
			UserPreferences.getInstance().setTodayTempChatTimes(3);
		}

		ReadingStateRecord newGroup = null;

		if (session.getCode() == 2) {
			newGroup = ChatDaoHelper.getInstance().incrementGroupCounter(
					this.message.getTitle());
			ChatDaoHelper.getInstance().updateSessionName(newGroup,
					this.message.getTitle());
		} else {
			newGroup = ChatDaoHelper.getInstance().setGroupStatusById(
					this.message.getTitle(), 1);
		}

		// A group that exists and is not idle gets a targeted notifyMessageChanged; a null or idle
		// group falls back to notifying all listeners.
		if (newGroup != null && !newGroup.isIdle()) {
			chatManager.notifyMessageChanged(newGroup);
		} else {
			chatManager.notifyListeners();
		}
		DebugHelper.onCountChanged(session.getCode());
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		// Only when the constructor was given removeOnFailure is the pending promo entry for the
		// message's title removed.
		if (removeOnFailure) {
			PromoManager.getInstance().removePending(
					message.getTitle());
		}
		ChatDaoHelper.getInstance().updateConversationType(message,
				2, 0L);
		ReportLogger.report(10401,
				"ChatManager.sendMsgPacket  send failed:" + error);
		chatManager.notifyListeners();
	}
}
