/*
 * Delayed resend posted on the main handler by handleRetry. It sends directly on the current
 * socket manager and skips sendRequest's login and connection checks.
 */
package com.lorlerex.network;

import com.lorlerex.network.request.Request;

//wrapper类
class ResendRunnable implements Runnable {

    final NetworkManager manager;
    final Request<?> request;

    ResendRunnable(NetworkManager manager, Request<?> request) {
        this.manager = manager;
        this.request  = request;
    }

    @Override
    public void run() {
        manager.connection.send(request);
    }
}
