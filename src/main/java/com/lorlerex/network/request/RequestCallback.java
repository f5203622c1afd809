/*
 * Per-request hooks that the manager's handler-thread tasks call for progress, for a matched
 * reply, or for a failure with its error code.
 */
package com.lorlerex.network.request;

public abstract interface RequestCallback {

  public abstract void onProgress(Request<?> request, int received,
      int total);

  public abstract void onReply(Request<?> req, Request<?> res);

  public abstract boolean onFailed(Request<?> req, ErrorCode error);
}
