/*
 * Receives an animation's progress fraction, from 0 to 1, once per frame.
 */
package com.dorratec.main.window;

public interface ProgressListener {
    void onProgress(float progress);
}
