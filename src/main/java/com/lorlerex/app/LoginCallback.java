/*
 * Receives BaseEngine login results: success, a numeric error code, or onFinish.
 */
package com.lorlerex.app;

import com.lorlerex.network.proto.Account;

public interface LoginCallback {
    void onSuccess(Account account, boolean isNewUser);
    void onError(Account account, int errorCode);
    void onFinish();
}
