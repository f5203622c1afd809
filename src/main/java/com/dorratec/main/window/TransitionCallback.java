/*
 * Page-window callbacks for drag progress, open/close toggles, and immediate or delayed switches.
 */
package com.dorratec.main.window;

public interface TransitionCallback {
    void onDrag(float progress);

    void onToggle(boolean opened);

    void switchTo(byte type, boolean animate);

    void switchToAnimated(byte type, boolean animate, long delay);
}
