/*
 * Retry callback used by resendMessage: both a reply and a final retry failure refresh
 * ChatManager's data listeners, so the UI rereads its state either way.
 */
package com.dorratec.chat;

import com.lorlerex.network.RetryListener;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class ChatNetworkCallback extends RetryListener {
	final ChatManager owner;

	ChatNetworkCallback(ChatManager owner) {
		this.owner = owner;
	}

	@Override
	public void onReply(Request<?> request, Request<?> retryRequest) {
		owner.notifyListeners();
	}

	@Override
	public void onRetryFailed(Request<?> request, ErrorCode exception) {
		owner.notifyListeners();
	}
}
