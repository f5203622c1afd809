package com.lorlerex.app;

import com.lorlerex.network.AlarmReceiver;
import com.lorlerex.settings.AppSettings;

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
            // The boot's upgrade steps are done: a later UserSession.run (the push service's) must
            // not copy the old build's values over the session again.
            AppSettings.getInstance().resetVersion();
        }
        engine.state.setState(success ? BaseState.BOOT_SUCCESS : BaseState.BOOT_FAILED);
        listener.onResult(success);
    }
}
