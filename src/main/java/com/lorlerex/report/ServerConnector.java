package com.lorlerex.report;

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
     * Each call opens a new SocketManager; sendReports creates one connector per batch.
     */
    public void connect() {
        connection = new SocketManager(MsgPacket.class);
        connection.connect(service.REPORT_HOST, service.REPORT_PORT);
    }

    public void send(MsgPacket packet) {
        connection.send(packet);
    }
}
