/*
 * Bridges the SDK login to FacebookHelper: a successful login starts refresh. Failures, exceptions
 * and refused permissions all become LOGIN_FAIL with a message, which is also passed to
 * DebugHelper.
 */
package com.dorratec.user;

import com.dorratec.utils.DebugHelper;
import com.libs.simplefacebook.Permission.Type;
import com.libs.simplefacebook.listeners.OnLoginListener;

class LoginListener implements OnLoginListener {
    final FacebookHelper helper;

    LoginListener(FacebookHelper helper) {
        this.helper = helper;
    }

    public void onFail(String reason) {
        DebugHelper.onErrorMessage(reason);
        FetchStatus status = FetchStatus.LOGIN_FAIL;
        status.setMessage(reason);
        helper.dispatchResult(status);
    }

    public void onException(Throwable throwable) {
        onFail("Exception:" + throwable);
    }

    public void onThinking() {
    }

    public void onNotAcceptingPermissions(Type type) {
        onFail("NotAcceptingPermissions:" + type);
    }

    public void onLogin() {
        helper.refresh();
    }
}
