/*
 * Adapts SimpleFacebook login events to a ShareCallback. Exceptions and refused permissions are
 * turned into a reason string and routed through onFail, which passes the reason to DebugHelper
 * before calling onFailure. A completed login calls onSuccess, and with a null callback every
 * result is dropped.
 */
package com.dorratec.utils;

import com.libs.simplefacebook.Permission;
import com.libs.simplefacebook.listeners.OnLoginListener;

final class FacebookLoginListener implements OnLoginListener {

    final ShareCallback callback;

    FacebookLoginListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
    public void onFail(String reason) {
        DebugHelper.onErrorMessage(reason);
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onException(Throwable throwable) {
        onFail("Exception:" + throwable);
    }

    @Override
    public void onThinking() {

    }

    @Override
    public void onNotAcceptingPermissions(Permission.Type type) {
        onFail("NotAcceptingPermissions:" + type);
    }

    @Override
    public void onLogin() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
