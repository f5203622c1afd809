/*
 * Ties network retry to connectivity and login state: retry is turned off on disconnect and turned
 * back on after a reconnect only when no login is needed.
 */
package com.lorlerex.locate.user;

import com.lorlerex.network.ConnectivityListener;
import com.lorlerex.network.NetworkManager;

class LoginNetListener implements ConnectivityListener {
    final LoginManager owner;

    LoginNetListener(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        if (!this.owner.needsLogin()) {
            NetworkManager.getInstance().setRetryEnabled(true);
        }
    }

    @Override
    public void onDisconnected() {
        NetworkManager.getInstance().setRetryEnabled(false);
    }
}
