/*
 * Receives the success flag from BaseEngine.boot and pushBoot.
 */
package com.lorlerex.app;

public interface ResultListener {
    void onResult(boolean success);
}
