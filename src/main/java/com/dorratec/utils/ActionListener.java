package com.dorratec.utils;

/**
 * Runs on every click of a CallbackClickListener.
 */
public interface ActionListener {

    /**
     * Invoked when action is performed.
     */
    void onAction();
}
