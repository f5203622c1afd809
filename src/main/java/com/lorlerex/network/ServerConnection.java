/*
 * Selector subclass that reports a reached server to NetworkManager, which then flushes parked
 * requests and notifies listeners. It also turns AppLogger debug mode on when a server is reached
 * and off when the search fails.
 */
package com.lorlerex.network;

import android.os.Handler;

import com.lorlerex.network.request.SocketManager;
import com.lorlerex.util.AppLogger;

class ServerConnection extends ServerSelector {

    final NetworkManager manager;

    ServerConnection(NetworkManager manager, SocketManager connection, Handler handler) {
        super(connection, handler);
        this.manager = manager;
    }

    @Override
    protected void onServerConnected(ServerAddress server) {
        manager.onServerAvailable(server);
        AppLogger.setDebug(true);
    }

    @Override
    protected void onConnectFailed(String error) {
        AppLogger.setDebug(false);
    }
}
