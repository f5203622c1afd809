/*
 * Logout listener that ignores every outcome, so FacebookHelper.logout gets no result or error
 * back.
 */
package com.dorratec.user;

import com.libs.simplefacebook.listeners.OnLogoutListener;

final class LogoutListener implements OnLogoutListener {
    @Override
    public void onFail(String reason) {
    }

    @Override
    public void onException(Throwable throwable) {
    }

    @Override
    public void onThinking() {
    }

    @Override
    public void onLogout() {
    }
}
