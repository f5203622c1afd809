/*
 * Events reported to a listener such as SocketManager, which turns each one into a task on its
 * handler thread.
 */
package com.lorlerex.network.request;

import java.util.ArrayList;

public interface SocketCallback {
    void reset();
    void onProgress(Request<?> request, int received, int total);
    void onResponses(ArrayList<Request<?>> responses);
    void onError(ErrorCode error);
}
