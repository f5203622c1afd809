package com.lorlerex.network;

/**
 * A server's host and port, stored as "host:port".
 */
public class ServerAddress {
    public String host;
    public int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Parses "host:port"; text without a valid port gives port -1.
     */
    public ServerAddress(String address) {
        // The last colon splits, so "a:b:80" gives host "a:b" and port 80. Text with no colon is
        // all host, with port -1.
        int colon = address.lastIndexOf(':');
        this.host = colon < 0 ? address : address.substring(0, colon);
        int value = -1;
        if (colon >= 0) {
            try {
                // A non-numeric tail such as "h:x" keeps host "h" and leaves port at -1.
                value = Integer.parseInt(address.substring(colon + 1));
            } catch (NumberFormatException e) {
            }
        }
        this.port = value;
    }

    @Override
    public String toString() {
        // A port of -1 prints as ":-1", which parses back to the same host and port.
        return host + ":" + port;
    }
}
