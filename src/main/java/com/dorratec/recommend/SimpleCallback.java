/*
 * Callback run once an operation has finished, with no result passed.
 */
package com.dorratec.recommend;

public interface SimpleCallback {
    void onDone();
}
