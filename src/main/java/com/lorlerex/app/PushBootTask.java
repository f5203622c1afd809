/*
 * Ends a push boot: sets PUSH_FINISH, or on failure NOT_RUNNING so pushBoot can run again, sends
 * push event 0 when a push client is configured, then answers the listener.
 */
package com.lorlerex.app;

class PushBootTask implements TaskCallback {
    final BaseEngine engine;
    final ResultListener listener;

    PushBootTask(BaseEngine engine, ResultListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public void onFinished(boolean success) {
        engine.state.setState(success ? BaseState.PUSH_FINISH : BaseState.NOT_RUNNING);

        if (success && BaseEngine.getPushManager() != null) {
            BaseEngine.getPushManager().onPushEvent(0, null);
        }

        listener.onResult(success);
    }
}
