/*
 * Deferred notifyNetworkState call that setNetworkAvailable hands to the socket manager's postTask
 * after closing the connection.
 */
package com.lorlerex.network;

class NetworkStateRunnable implements Runnable {

    final NetworkManager manager;

    final boolean available;
    NetworkStateRunnable(NetworkManager manager, boolean available) {
        this.manager = manager;
        this.available = available;
    }

    @Override
    public void run() {
        manager.notifyNetworkState(available);
    }
}
