/*
 * Receives the outcome of a login: an ErrorCode on failure, otherwise a boolean result.
 */
package com.lorlerex.locate.user;

import com.lorlerex.network.request.ErrorCode;

public interface LoginListener {
    void onFailure(ErrorCode errorCode);

    void onResult(boolean z);
}
