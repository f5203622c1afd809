/*
 * A single no-argument callback that signals some work has completed.
 */
package com.lorlerex.locate.user;

public interface DoneListener {
    void onDone();
}
