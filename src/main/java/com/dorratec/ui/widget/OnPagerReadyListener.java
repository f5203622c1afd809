/*
 * Callback with no arguments; PhotoPagerHandler calls it on message 1.
 */
package com.dorratec.ui.widget;

public interface OnPagerReadyListener {
    void onReady();
}
