/*
 * Callback interface with a success-or-failure result and a separate finish notification.
 */
package com.dorratec.profile;

public interface ResultCallback {
    void onResult(boolean success);
    void onFinish();
}
