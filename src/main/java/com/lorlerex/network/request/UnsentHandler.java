/*
 * Receives replies whose id matches no pending request, for example one that arrives after its
 * timeout.
 */
package com.lorlerex.network.request;

public abstract interface UnsentHandler {

  public abstract void onUnsent(Request<?> request);
}
