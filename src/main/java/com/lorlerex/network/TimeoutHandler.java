/*
 * Retry listener attached to sync requests. Each failed retry with TIME_OUT adds one to the
 * manager's shared counter; at the second timeout it sets the counter back to 0 and closes the
 * socket with SERVER_CLOSED.
 */
package com.lorlerex.network;

import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

//超时处理
class TimeoutHandler extends RetryListener {

    final NetworkManager manager;
    TimeoutHandler(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRetryFailed(Request<?> request, ErrorCode code) {
        // The increment comes after the TIME_OUT test, so other error codes leave the count
        // unchanged, and nothing happens while the socket manager is null.
        if (code == ErrorCode.TIME_OUT && ++manager.timeoutCount >= 2 && manager.connection != null) {
            manager.timeoutCount = 0;
            manager.connection.close(ErrorCode.SERVER_CLOSED);
        }
    }
}
