/*
 * Handles the server response to one media message's upload. Progress is copied into the message's
 * ack state and reported to an optional listener. On success the message's task is removed and its
 * ack state set to 100; for messages whose type is not 3, it also stores the uploaded name, size
 * and priority and sends the message packet. On failure the task is removed, progress is reset and
 * the message is marked with type 2.
 */
package com.dorratec.chat;

import android.text.TextUtils;

import com.dorratec.db.generated.ChatMessageEntity;
import com.dorratec.db.helper.ChatDaoHelper;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Summary;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.CodecUtils;
import com.lorlerex.util.UiUtils;

import java.io.IOException;

class MediaUploadCallback extends ResponseHandler<Summary> {
	final ChatManager chatManager;
	ChatMessageEntity message = null;
	ChatStateListener2 listener = null;
	int progress = 0;

	public MediaUploadCallback(ChatManager manager,
			ChatMessageEntity message, Summary summary) {
		super(summary);
		this.chatManager = manager;
		this.message = message;
	}

	@Override
	public boolean isValid(ParseResult<Summary> result) {
		// A response counts as valid only when its body has a non-empty label.
		return !TextUtils.isEmpty(result.body.getLabel());
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig conf,
			Summary session) {
		if (listener != null) {
			listener.onStateChange(100);
		}

		chatManager.removeTask(message.getLocalId());
		message.setAckState(Integer.valueOf(100));
		if (message.getMsgType().intValue() != 3) {
			byte[] raw = CodecUtils.serialize((Object) session
					.getDetail().getName());

			// The old payload is deserialized to a string and passed to loadFontFile with the new
			// name before the payload is overwritten. An IOException there is swallowed, so the
			// remaining updates still run.
			try {
				Object obj = (String) CodecUtils
						.deserialize(message
								.getDecryptedPayload());
				UiUtils.loadFontFile((String) obj, session
						.getDetail().getName());
			} catch (IOException e) {
			}
			message.storeEncryptedPayload(raw);
			message.setLevel(Integer.valueOf(session
					.getDetail().getSize()));
			message.setPriority(Integer.valueOf(session
					.getDetail().getPriority()));
			ChatDaoHelper.getInstance().updateConversationType(message,
					message.getMsgType().intValue(), 0L);
			chatManager.sendPacket(message, false);
		}
	}

	@Override
	public void onProgress(Request<?> request, int current, int total) {
		// Integer percentage; for example, 3 of 12 gives 25. total must be nonzero, and current *
		// 100 uses int arithmetic, so it overflows once current passes 21,474,836.
		progress = current * 100 / total;

		// Progress is stored only when an ack state already exists and the new value is higher, so
		// the stored state never moves backwards here. A null ack state stays unset, though the
		// listener still receives the progress.
		Integer state = message.getAckState();
		if (state == null) {
			state = 0;
		} else {
			if (progress > state.intValue()) {
				message.setAckState(Integer.valueOf(progress));
				ChatDaoHelper.getInstance().updateConversationType(message,
						message.getMsgType().intValue(), 0L);
			}
		}
		if (listener != null) {
			listener.onStateChange(progress);
		}
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		chatManager.removeTask(message.getLocalId());
		message.setAckState(Integer.valueOf(0));
		ChatDaoHelper.getInstance().updateConversationType(message,
				2, 0L);
		chatManager.notifyListeners();
	}
}
