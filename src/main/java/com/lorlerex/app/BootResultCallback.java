package com.lorlerex.app;

import com.lorlerex.network.AlarmReceiver;

class BootResultCallback implements TaskCallback {
    final BaseEngine engine;
    final ResultListener listener;

    BootResultCallback(BaseEngine engine, ResultListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    /**
     * The heartbeat is scheduled only on success. BOOT_FAILED lets a later boot call try again.
     */
    @Override
    public void onFinished(boolean success) {
        if (success) {
            AlarmReceiver.scheduleHeartbeat(true);
        }
        engine.state.setState(success ? BaseState.BOOT_SUCCESS : BaseState.BOOT_FAILED);
        listener.onResult(success);
    }
}
