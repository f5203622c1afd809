package com.dorratec.main;

/**
 * Told when ADManager's ads flag changes.
 */
public interface AdStateListener {
    /**
     * Also called by requestRefresh with an unchanged value.
     */
    void onAdStateChanged(boolean isEnabled);
}
