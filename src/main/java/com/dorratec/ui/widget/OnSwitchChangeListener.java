package com.dorratec.ui.widget;

/**
 * Reports the new state after the switch animation ends.
 */
public interface OnSwitchChangeListener {
    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param compoundButton The compound button view whose state has changed.
     * @param isChecked      The new checked state of buttonView.
     */
    void onCheckedChanged(SwitchButton compoundButton, boolean isChecked);
}
