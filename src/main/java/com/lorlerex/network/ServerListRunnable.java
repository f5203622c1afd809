/*
 * Posted on the socket manager after each connect. It sends a ping request at priority 2, whose
 * ServerListCallback carries the reply back to the selector tagged with this server address.
 * Nothing is sent if the service returns no packet.
 */
package com.lorlerex.network;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.proto.ItemCollection;

class ServerListRunnable implements Runnable {

    final ServerSelector selector;
    final ServerAddress server;

    ServerListRunnable(ServerSelector selector, ServerAddress server) {
        this.selector = selector;
        this.server = server;
    }

    @Override
    public void run() {
        final MsgPacket request = BaseEngine.getNetworkService().createPingRequest(new ServerListCallback(this, new ItemCollection()));
        if (request != null) {
            request.priority = 2;
            selector.connection.send(request);
        }
    }
}
