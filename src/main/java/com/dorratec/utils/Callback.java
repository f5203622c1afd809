package com.dorratec.utils;

/**
 * Callback interface invoked when an action completes.
 */
public interface Callback {

    /**
     * Invoked when the action has completed.
     */
    void onComplete();
}
