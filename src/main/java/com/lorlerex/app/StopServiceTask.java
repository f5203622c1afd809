/*
 * Boot task that hands its step to the push connection manager's default connect, which then
 * completes the step.
 */
package com.lorlerex.app;

import com.lorlerex.network.push.PushConnectionManager;

class StopServiceTask implements Task {
    final BaseEngine engine;

    StopServiceTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        PushConnectionManager.getInstance().connectDefault(step);
    }
}
