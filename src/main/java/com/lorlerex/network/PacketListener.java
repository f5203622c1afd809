/*
 * Receives requests the socket returned as unsent, routed by the port the listener was registered
 * under.
 */
package com.lorlerex.network;

import com.lorlerex.network.request.Request;

public interface PacketListener {
    void onPacket(int port, Request<?> request);
}
