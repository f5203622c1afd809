/*
 * Push-boot task that hands its step to the network connect, so the connection attempt completes
 * the step.
 */
package com.lorlerex.app;

import com.lorlerex.network.NetworkManager;

class ConnectServerTask implements Task {
    final BaseEngine engine;

    ConnectServerTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        NetworkManager.getInstance().connect(step);
    }
}
