/*
 * Deferred retry posted by ServerSelector.retryRequest on the selector's handler. When it runs, it
 * fails the request with NOT_CONNECTED if the selector has no socket manager (reporting only if a
 * callback is set); otherwise it cancels the original and sends a fresh copy.
 */
package com.lorlerex.network;

import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class DelayedResendRunnable implements Runnable {

    final ServerSelector selector;
    final Request<?> request;

    DelayedResendRunnable(ServerSelector selector, Request<?> request) {
        this.selector = selector;
        this.request = request;
    }

    @Override
    public void run() {
        if (selector.connection == null) {
            if (request.callback != null) {
                request.callback.onFailed(request, ErrorCode.NOT_CONNECTED);
            }
        } else {
            // The copy is taken before the original is cancelled, and only the copy goes out.
            Request<?> newReq = request.copy();
            selector.connection.cancel(request);
            selector.connection.send(newReq);
        }
    }
 
}
