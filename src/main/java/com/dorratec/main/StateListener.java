package com.dorratec.main;

/**
 * Told of every AppBootManager state change, on the thread that made it.
 */
public interface StateListener {
    /**
     * May run off the main thread; UI work has to be posted.
     */
    void onStateChanged(AppState state);
}
