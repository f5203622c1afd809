/*
 * A single-method hook with no arguments, invoked through onTrigger.
 */
package com.dorratec.main.window;

public interface WindowCallback {
    void onTrigger();
}
