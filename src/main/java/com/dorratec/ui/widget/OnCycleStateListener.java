/*
 * Callbacks that report the cycle pager's real page index and whether auto scrolling started or
 * stopped.
 */
package com.dorratec.ui.widget;

public interface OnCycleStateListener {
    void onPageIndexChanged(int index);
    void onAutoScrollChanged(boolean start);
}
