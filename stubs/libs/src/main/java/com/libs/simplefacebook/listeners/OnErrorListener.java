package com.libs.simplefacebook.listeners;

/**
 * Stands in for Simple Facebook's failure and progress callbacks, which every listener has.
 */
public interface OnErrorListener {

    void onException(Throwable throwable);

    void onFail(String reason);

    void onThinking();
}
