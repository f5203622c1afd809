/*
 * Boot task that starts a server connection with no step attached and completes its own step at
 * once, so the boot does not wait for the connection.
 */
package com.lorlerex.app;

import com.lorlerex.network.NetworkManager;

class ConnectServerAsyncTask implements Task {
    final BaseEngine engine;

    ConnectServerAsyncTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        NetworkManager.getInstance().connect((TaskStep) null);
        step.complete();
    }
}
