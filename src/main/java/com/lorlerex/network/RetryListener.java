/*
 * Base RequestCallback that ignores replies and progress. On failure it asks
 * NetworkManager.handleRetry: any result other than MAX_RETRY counts as a retry and returns true;
 * otherwise onRetryFailed runs and false is returned.
 */
package com.lorlerex.network;

import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.request.RequestCallback;

public class RetryListener implements RequestCallback {
	@Override
	public void onReply(Request<?> internalReq, Request<?> response) {

	}

	@Override
	public boolean onFailed(Request<?> req, ErrorCode errorCode) {
		if (shouldRetry(req, errorCode)) {
			return true;
		}
		onRetryFailed(req, errorCode);
		return false;
	}

	@Override
	public void onProgress(Request<?> req, int pos, int total) {

	}

	protected boolean shouldRetry(Request<?> req, ErrorCode errorCode) {
		boolean isRetry = NetworkManager.getInstance().handleRetry(req, errorCode) != ErrorCode.MAX_RETRY;
		return isRetry;
	}

	public void onRetryFailed(Request<?> req, ErrorCode errorCode) {

	}
}
