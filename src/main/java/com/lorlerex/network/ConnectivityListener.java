/*
 * Receives the connect and disconnect notifications that NetworkManager.notifyNetworkState fans
 * out to its registered listeners.
 */
package com.lorlerex.network;

public interface ConnectivityListener {
    public void onConnected();

    public void onDisconnected();
}
