/*
 * Forces the selector back to idle and then starts a new server search; posted after a list
 * arrives through the primary server.
 */
package com.lorlerex.network;

class ReconnectRunnable implements Runnable {

    final ServerSelector selector;

    ReconnectRunnable(ServerSelector selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        selector.setState((byte) 0);
        selector.checkTimeout();
    }
}
