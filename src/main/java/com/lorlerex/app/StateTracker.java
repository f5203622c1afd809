/*
 * Holds the engine's current BaseState, starting at NOT_RUNNING, and tells each listener in its
 * list about every state it sets.
 */
package com.lorlerex.app;

import java.util.ArrayList;

public class StateTracker {
    private BaseState state = BaseState.NOT_RUNNING;
    private ArrayList<StateListener> listeners = new ArrayList<StateListener>();

    public void setState(BaseState newState) {
        // Stored before the listeners run, so they see the new state through isState; setting the
        // same state again still notifies them.
        state = newState;
        synchronized (listeners) {
            for (StateListener listener : listeners) {
                listener.onStateChanged(newState);
            }
        }
    }

    public boolean isState(BaseState otherState) {
        return this.state == otherState;
    }

    @Override
    public String toString() {
        return state.toString();
    }
}
