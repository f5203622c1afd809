package com.dorratec.main;

/**
 * Told when a badge number of BadgeNumberManager changes.
 */
public interface TitleBarObserver {
    /**
     * type is the slot 0 to 4; the count is sent even when unchanged.
     */
    void onCountChanged(int type, int count);
}
