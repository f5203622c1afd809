/*
 * Told of every state StateTracker sets, including repeats of the current state.
 */
package com.lorlerex.app;

public interface StateListener {
    void onStateChanged(BaseState state);
}
