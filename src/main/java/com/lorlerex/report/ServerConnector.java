/*
 * Holds the report server socket for ReportService. connect opens it to the host and port in the
 * engine's AppConfig, and send writes a packet on it.
 */
package com.lorlerex.report;

import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.request.SocketManager;

class ServerConnector {
    final ReportService service;
    private SocketManager connection;
    
    ServerConnector(final ReportService service){
        this.service = service;
        this.connection = null;
    }
    
    /**
     * The first call makes the SocketManager; later calls reconnect it, which closes the old socket.
     */
    public void connect() {
        if (connection == null)
            connection = new SocketManager(MsgPacket.class);
        AppConfig config = BaseEngine.getInstance().getConfig();
        connection.connect(config.reportHost, config.reportPort);
    }

    public void send(MsgPacket packet) {
        // connect must run first; until then connection is null.
        connection.send(packet);
    }
}
