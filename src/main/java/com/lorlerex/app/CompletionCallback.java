/*
 * No-argument completion callback; AppConfig keeps one in its callback field.
 */
package com.lorlerex.app;

public interface CompletionCallback {
    void onComplete();
}
